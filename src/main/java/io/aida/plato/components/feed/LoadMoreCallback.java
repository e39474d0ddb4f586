/*
 * Handles the page fetched by RemoteScrollListener.loadMore: the result is cast to ItemList and
 * appended through the adapter. An empty page disables paging, and a failure pauses it for 30
 * seconds.
 */
package io.aida.plato.components.feed;

import android.view.View;

import io.aida.plato.data.ResultListener;

class LoadMoreCallback extends ResultListener {

    final RemoteScrollListener owner;

    LoadMoreCallback(RemoteScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, Object results) {
        ItemList items = (ItemList)results;
        onLoaded(success, items);
    }

    public void onLoaded(boolean success, ItemList items) {
        // If either view is missing nothing runs, and the listener's loading flag stays set
        // because onLoadFinished is skipped.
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
