/*
 * Paged list adapter that inflates blog_item rows and fills each row with one post's title. It
 * also hides the row's short description and applies the theme's card style. Rows are
 * BlogViewHolder instances. They read this adapter's context, level, feature id and theme styler
 * when tapped or styled, so those fields are shared by every row.
 */
package io.aida.plato.activities.blog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.aida.plato.Level;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.assessments.BlogList;
import io.aida.plato.assessments.BlogPost;
import io.aida.plato.components.feed.EndlessScrollListener;
import io.aida.plato.components.feed.PagedAdapter;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class BlogAdapter extends PagedAdapter {
    final Level level;
    final String featureId;
    private final LayoutInflater inflater;
    Context context;
    final ThemeStyler helper;

    /**
     * Forwards to createItemViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Rows made by createItemViewHolder are always BlogViewHolder, so this cast holds.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((BlogViewHolder) holder, position);
    }

    public BlogAdapter(Context context, BlogList visiblePosts, EndlessScrollListener scroll, View layout, Level level, String featureId) {
        super(visiblePosts, scroll, layout);

        this.level = level;
        this.featureId = featureId;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        // One styler per adapter, reused by every row's styleItem.
        helper = new ThemeStyler(context, level);
    }

    public BlogViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View item = inflater.inflate(R.layout.blog_item, parent, false);
        return new BlogViewHolder(this, item, helper);
    }

    public void bindItemViewHolder(BlogViewHolder holder, int position) {
        // The cast assumes the visible list passed to the constructor holds only BlogPost items;
        // the holder keeps the post so its click handler can open that post.
        holder.blog = (BlogPost) getVisibleItems().get(position);
        holder.title.setText(holder.blog.getTitle());
        // Hidden on every bind, so a recycled row never shows a description.
        holder.shortDesc.setVisibility(View.GONE);
        holder.styleItem();
    }
}
