/*
 * Handles a tap on the new-blog button by running the access check for the fragment's level with a
 * NewBlogLauncher, which opens the post screen when confirmed.
 */
package io.aida.plato.activities.blog;

import android.view.View;

import io.aida.plato.utils.AccessChecker;

class NewBlogClickListener implements View.OnClickListener {
    final BlogCategoriesFragment fragment;

    NewBlogClickListener(BlogCategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AccessChecker.checkAccess(fragment.getActivity(), fragment.level, new NewBlogLauncher(this));
    }
}
