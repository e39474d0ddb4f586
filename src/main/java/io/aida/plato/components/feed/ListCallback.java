/*
 * Receives a page of posts for ItemListFragment. It hides the loading view and appends the page to
 * the adapter, then disables paging on an empty page or pauses it on failure, and finally reports
 * the load finished.
 */
package io.aida.plato.components.feed;

import android.view.View;

import io.aida.plato.assessments.PostList;
import io.aida.plato.data.ResultListener;

class ListCallback extends ResultListener<PostList> {

    final ItemListFragment owner;

    ListCallback(ItemListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, PostList items) {
        // Without a loading view or adapter, the result is dropped and onLoadFinished is not
        // called.
        if(owner.loadingView!=null && owner.pagedAdapter!=null) {
            owner.loadingView.setVisibility(View.GONE);
            if (success) {
                owner.pagedAdapter.appendItems(items);
                if (items.size() == 0) {
                    owner.disable();
                }
            } else {
                owner.pause();
            }
            owner.onLoadFinished();
        }
    }

}
