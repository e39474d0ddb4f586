/*
 * Handles the cached blog list for BlogFragment. It picks the post whose id matches the fragment's
 * itemId. If that post is absent it fetches the post alone, and in either case it then runs the
 * fragment's refresh.
 */
package io.aida.plato.activities.blog;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.BlogList;
import io.aida.plato.data.ResultCallback;

class BlogFetchCallback extends ResultCallback<BlogList> {

    final BlogFragment fragment;

    BlogFetchCallback(BlogFragment fragment, BaseFragment baseFragment) {
        super(baseFragment);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean valid, BlogList blogs) {
        fragment.blog = blogs.findById(fragment.itemId);

        // Not in the cached list: fetch the single post instead.
        if (fragment.blog == null) {
            fragment.loadItem(true);
        } else {
            fragment.bindBlog();
        }

        fragment.runRefresh();
    }
}
