/*
 * Reloads the blog list after a category refresh, but only when the refresh reported updates, the
 * fragment's view is ready, and the returned list differs from the one the fragment holds.
 */
package io.aida.plato.activities.blog;

import io.aida.plato.assessments.BlogList;
import io.aida.plato.data.ResultListener;

class BlogCategoriesCallback extends ResultListener<BlogList> {

    final BlogCategoriesFragment fragment;

    BlogCategoriesCallback(BlogCategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean hasUpdates, BlogList category) {
        if (hasUpdates && fragment.isViewReady()) {
            if (!fragment.category.equals(category)) {
                fragment.loadBlogs();
            }
        }
    }

}
