package io.aida.plato.activities.blog;

import android.view.View;

import io.aida.plato.utils.AccessChecker;

// like click listener

class LikeClickListener2 implements View.OnClickListener {

    final BlogViewHolder2 holder;
    final BlogListAdapter adapter;

    LikeClickListener2(BlogViewHolder2 holder, BlogListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The like toggle runs only after the login check passes. LikeCheckCallback does the
        // actual work.
        AccessChecker.requireLogin(holder.adapter.context, holder.adapter.level, new LikeCheckCallback(this));
    }
}
