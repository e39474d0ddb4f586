/*
 * Holds one slide card in the detail screen's slide list. It finds the card views, styles them
 * with the adapter's theme styler, and binds a slide's name and thumbnail. Video slides show a
 * thumbnail built from their YouTube id and image slides load their image URL; each falls back to
 * a tinted icon the adapter prepared once. Tapping the card goes through SlideCardClickListener,
 * which reads this holder's position and adapter.
 */
package io.aida.plato.activities.slideshows;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.aida.plato.activities.base.PollViewHolderBase;
import io.aida.plato.assessments.Slide;
import io.aida.plato.components.aspectviews.ImageTarget;
import io.aida.plato.utils.StringUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.util.Arrays;

public class SlideViewHolder extends PollViewHolderBase {

    private final TextView nameView;
    private final View container;
    public View cardSeparator;
    public View itemView;
    private final ImageView slideType;
    public Slide slide;
    final SlidesAdapter adapter;
    /**
     * Set by SlidesAdapter.bindItem after each bind and read when the card is tapped.
     */
    int position;

    public SlideViewHolder(SlidesAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.itemView = itemView;
        this.container = this.itemView.findViewById(R.id.container);
        this.slideType = (ImageView)this.itemView.findViewById(R.id.slide_type);
        this.nameView = (TextView) this.itemView.findViewById(R.id.name);
        this.cardSeparator = this.itemView.findViewById(R.id.card_separator);
        // Styled once at creation; the adapter must already have its cardSizer, which
        // SlidesAdapter builds in its constructor.
        this.styleCard();

        // Attached once per holder. The listener reads position at tap time, so a recycled holder
        // needs no new listener.
        this.itemView.setOnClickListener(new SlideCardClickListener(this, adapter));
    }

    public void styleCard() {
        adapter.cardSizer.styleCard(container, Arrays.asList(nameView));
        cardSeparator.setBackgroundColor(adapter.cardSizer.getCardTextColor());
    }

    public void bindSlide(Slide slide) {
        this.slide = slide;
        this.nameView.setText(slide.getName());
        // A video slide without an id and an image slide without a URL fall back to the adapter's
        // tinted bitmaps, which all holders share.
        if (slide.isYoutube()){
            if (StringUtils.hasText(slide.getYoutubeId())){
                String youtubeThumbnail = "http://img.youtube.com/vi/" + slide.getYoutubeId() + "/0.jpg";
                // Thumbnails load asynchronously into an ImageTarget that wraps slideType.
                Picasso.with(adapter.context)
                        .load(youtubeThumbnail)
                        .into(new ImageTarget(adapter.context, this.slideType, false));
            } else {
                slideType.setImageBitmap(adapter.videoBitmap);
            }
        } else if (slide.isImage()){
            if (StringUtils.hasText(slide.getImageUrl())) {
                Picasso.with(adapter.context)
                        .load(slide.getImageUrl())
                        .into(new ImageTarget(adapter.context, this.slideType, false));
            } else {
                slideType.setImageBitmap(adapter.selectedBitmap);
            }

        }
    }
}
