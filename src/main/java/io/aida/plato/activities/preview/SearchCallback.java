/*
 * Applies search bar queries to the organisation grid through the adapter's filter; closing the
 * search filters with an empty string.
 */
package io.aida.plato.activities.preview;

import io.aida.plato.components.search.SearchListener;

class SearchCallback extends SearchListener {
    final AuthorHomeActivity activity;

    SearchCallback(AuthorHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onOpen() {

    }

    @Override
    protected void onClose() {
        // adapter is null until the first successful load, so queries made before then are
        // ignored.
        if(activity.adapter != null) {
            activity.adapter.filter("");
        }
    }

    @Override
    protected void onQuery(String query) {
        if(activity.adapter != null) {
            activity.adapter.filter(query);
        }
    }
}
