/*
 * Paged adapter for blog cards that builds, once in the constructor, everything the cards share: a
 * theme styler, four tinted icons, a relative time formatter using the locale AppConfig gives for
 * the context, and a like store. Each card is a BlogCardViewHolder created with this adapter, so
 * it reads these package-visible fields instead of building its own. onBindViewHolder hands the
 * card the post at its position.
 */
package io.aida.plato.activities.blog;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.ocpsoft.prettytime.PrettyTime;

import io.aida.plato.AppConfig;
import io.aida.plato.Level;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.assessments.BlogList;
import io.aida.plato.assessments.BlogPost;
import io.aida.plato.components.feed.EndlessScrollListener;
import io.aida.plato.components.feed.PagedAdapter;
import io.aida.plato.data.LikeStore;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;
import io.aida.plato.utils.BitmapUtils;

/**
 * Paged adapter whose rows are BlogCardViewHolder, each binding itself from one BlogPost. Icons, the
 * theme and the like store are shared by all rows.
 */
public class BlogListAdapter extends PagedAdapter {
    final Level level;
    final String featureId;
    private final LayoutInflater inflater;
    Context context;
    PrettyTime timeFormatter;
    /**
     * Tinted once here with the theme's secondary colour, so rows do not re-tint bitmaps on every
     * bind.
     */
    final Bitmap likeIcon;
    final Bitmap commentIcon;
    final Bitmap likedIcon;
    final Bitmap locationIcon;
    final ThemeStyler helper;
    final LikeStore likeStore;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only BlogCardViewHolder is created here, so this cast holds.
        bindItemViewHolder((BlogCardViewHolder) holder, position);
    }

    public BlogListAdapter(Context context, BlogList visiblePosts, EndlessScrollListener scroll, View layout, Level level, String featureId) {
        super(visiblePosts, scroll, layout);

        this.timeFormatter = new PrettyTime().setLocale(AppConfig.getLocale(context));
        this.level = level;
        this.featureId = featureId;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        helper = new ThemeStyler(context, level);

        // Tinting reads helper, so the styler must be created before these lines.
        likeIcon = BitmapUtils.getTintedBitmap(context, R.drawable.like, helper.getSecondaryColor());
        commentIcon = BitmapUtils.getTintedBitmap(context, R.drawable.comments, helper.getSecondaryColor());
        likedIcon = BitmapUtils.getTintedBitmap(context, R.drawable.like_filled, helper.getSecondaryColor());
        locationIcon = BitmapUtils.getTintedBitmap(context, R.drawable.location_black_filled, helper.getSecondaryColor());
        // Scoped by level and featureId, like the other per-feature values here.
        likeStore = new LikeStore(context, level, featureId);
    }

    public BlogCardViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View item = inflater.inflate(R.layout.blog_item, parent, false);
        return new BlogCardViewHolder(this, item);
    }

    public void bindItemViewHolder(BlogCardViewHolder holder, int position) {
        // The cast assumes every visible item is a BlogPost; the holder sets its own views from
        // it.
        holder.bind((BlogPost) getVisibleItems().get(position));
    }
}
