/*
 * Feeds the slides of one slideshow to a RecyclerView as SlideViewHolder cards. The constructor
 * keeps the slideshow and its slide list, builds a ThemeStyler for the level and tints two
 * fallback icons once. Holders read these shared fields, along with context, level and levelName,
 * when they bind or when a card is tapped.
 */
package io.aida.plato.activities.slideshows;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.aida.plato.Level;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.assessments.SlideList;
import io.aida.plato.assessments.Slideshow;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class SlidesAdapter extends RecyclerView.Adapter {

    private final LayoutInflater inflater;
    Context context;
    /**
     * Comes from the constructor's name argument. SlideshowDetailFragment passes its feature id
     * there, which SlideCardClickListener sends on as feature_id.
     */
    String levelName;
    Level level;
    final ThemeStyler cardSizer;
    final Bitmap selectedBitmap;
    final Bitmap videoBitmap;
    private final SlideList slideList;

    /**
     * The whole slideshow is kept so a tapped card can hand it to SlidesModalActivity as a string.
     */
    final Slideshow slideshowData;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder only ever returns a SlideViewHolder.
        bindItem((SlideViewHolder) holder, position);
    }

    public SlidesAdapter(Context context, Level level, String name, Slideshow slideshow) {
        this.levelName = name;

        this.slideList = slideshow.getSlides();
        this.slideshowData = slideshow;

        this.level = level;
        this.inflater = LayoutInflater.from(context);
        this.context = context;

        // Must exist before the two bitmaps below, which are tinted with its card text color.
        cardSizer = new ThemeStyler(context, this.level);
        this.selectedBitmap = BitmapUtils.loadTinted(context, R.drawable.gallery_selected, cardSizer.getCardTextColor());
        this.videoBitmap = BitmapUtils.loadTinted(context, R.drawable.video_call_filled, cardSizer.getCardTextColor());
    }

    public SlideViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.slides_card, parent, false);
        return new SlideViewHolder(this, itemView);
    }

    public void bindItem(SlideViewHolder holder, int position) {
        // position is stored after binding, so the click listener opens the slide this card now
        // shows.
        holder.bindSlide(slideList.get(position));
        holder.position = position;
    }

    @Override
    public int getItemCount() {
        return slideList.size();
    }
}
