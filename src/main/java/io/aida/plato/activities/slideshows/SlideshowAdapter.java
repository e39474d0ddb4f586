/*
 * Feeds slideshow rows into a paged RecyclerView list. The constructor prepares what all rows
 * share: a PrettyTime in the app's locale and theme colours for the level. It also loads the like,
 * liked and comment icons tinted with the theme's secondary colour. A SlideshowRepository scoped
 * to level and feature id lets row listeners look up and store likes. Each new row becomes a
 * SlideshowViewHolder, and binding gives it the item at its position.
 */
package io.aida.plato.activities.slideshows;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.aida.plato.AppConfig;
import io.aida.plato.Level;
import io.aida.plato.assessments.Slideshow;
import io.aida.plato.assessments.Presentation;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.components.feed.EndlessScrollListener;
import io.aida.plato.components.feed.PagedAdapter;
import io.aida.plato.data.SlideshowRepository;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import org.ocpsoft.prettytime.PrettyTime;

public class SlideshowAdapter extends PagedAdapter {

    /**
     * Formats creation times relative to now; each bind reads it through the adapter.
     */
    PrettyTime prettyTime;
    final Level level;
    final String featureId;
    private final LayoutInflater inflater;
    Context context;
    final ThemeStyler colors;

    /**
     * Decoded once here and shared by every row, so switching a row between liked and unliked only
     * swaps bitmap references.
     */
    final Bitmap likeIcon;
    final Bitmap commentIcon;
    final Bitmap likedIcon;

    final SlideshowRepository itemHelper;

    public SlideshowAdapter(Context context, Presentation presentation, EndlessScrollListener onScrollListener, View progressBar, Level level, String featureId) {
        super(presentation, onScrollListener, progressBar);
        this.prettyTime = new PrettyTime().setLocale(AppConfig.getLocale(context));
        this.level = level;
        this.featureId = featureId;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.colors = new ThemeStyler(context, level);
        this.likeIcon = BitmapUtils.loadBitmap(context, R.drawable.like, colors.getSecondaryColor());
        this.commentIcon = BitmapUtils.loadBitmap(context, R.drawable.comments, colors.getSecondaryColor());
        this.likedIcon = BitmapUtils.loadBitmap(context, R.drawable.like_filled, colors.getSecondaryColor());
        this.itemHelper = new SlideshowRepository(context, level, featureId);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public SlideshowViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so its layout params apply.
        View view = this.inflater.inflate(R.layout.slideshow_item, parent, false);
        return new SlideshowViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SlideshowViewHolder)holder, position);
    }

    public void bindItem(SlideshowViewHolder holder, int position) {
        // getVisibleItems comes from PagedAdapter; every visible entry must be a Slideshow or this
        // cast throws.
        Slideshow slideshow = (Slideshow)getVisibleItems().get(position);
        holder.bind(slideshow);
    }
}
