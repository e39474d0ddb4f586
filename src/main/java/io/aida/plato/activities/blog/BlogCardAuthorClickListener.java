/*
 * Handles taps on a blog card's author image by passing the bound post's author to the holder's
 * openUser, which opens the profile modal.
 */
package io.aida.plato.activities.blog;

import android.view.View;

import io.aida.plato.assessments.User;

class BlogCardAuthorClickListener implements View.OnClickListener {

    final BlogCardViewHolder holder;
    final BlogListAdapter adapter;

    BlogCardAuthorClickListener(BlogCardViewHolder holder, BlogListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

        // The item is read at tap time, so a reused row opens the author of the post it was last
        // bound to.
        User user = holder.item.getAuthor();

        // Tapping the image of a post with no author does nothing.
        if (user != null) {

            holder.openUser(user);

        }
    }
}
