/*
 * Opens the profile of the shown post's author when the author image is tapped;
 * BlogFragment.setupViews attaches it, and a post without an author does nothing.
 */
package io.aida.plato.activities.blog;

import android.view.View;

import io.aida.plato.assessments.User;

class AuthorClickListener implements View.OnClickListener {
    final BlogFragment fragment;

    AuthorClickListener(BlogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        final User user = fragment.blog.getAuthor();
        if (user != null) {
            fragment.openUser(user);
        }
    }
}
