/*
 * Handles a tap on a blog card's like icon. The tap goes through AccessChecker.requireLogin with
 * the card's context and level, and a LikeCheckCallback built on this listener is passed along.
 */
package io.aida.plato.activities.blog;

import android.view.View;

import io.aida.plato.utils.AccessChecker;

// like click listener

class BlogCardLikeClickListener implements View.OnClickListener {

    final BlogCardViewHolder holder;
    final BlogListAdapter adapter;

    BlogCardLikeClickListener(BlogCardViewHolder holder, BlogListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        AccessChecker.requireLogin(holder.adapter.context, holder.adapter.level, new LikeCheckCallback(this));
    }
}
