/*
 * Opens the comments modal for the blog post the card holder shows at the moment of the click.
 */
package io.aida.plato.activities.blog;

import android.content.Intent;
import android.view.View;

import io.aida.plato.activities.posts.CommentsModalActivity;
import io.aida.plato.utils.IntentBuilder;

class BlogCardCommentsClickListener implements View.OnClickListener {

    final BlogCardViewHolder holder;
    final BlogListAdapter adapter;

    BlogCardCommentsClickListener(BlogCardViewHolder holder, BlogListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        // holder.item is read at click time, so a recycled card opens the post it shows now and
        // not the one it was created for.
        Intent intent = new Intent(holder.adapter.context, CommentsModalActivity.class);

        // The post goes whole as JSON under "data" and its id under "identity", with the holder
        // adapter's level and feature id and the type "Blog".
        new IntentBuilder(intent)
                .put("level", holder.adapter.level)
                .put("data", holder.item.toString())
                .put("identity", holder.item.getId())
                .put("feature_id", holder.adapter.featureId)
                .put("type", "Blog")
                .build();

        holder.adapter.context.startActivity(intent);
    }
}
