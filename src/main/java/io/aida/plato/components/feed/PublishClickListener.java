/*
 * On click, reports the holder's current item to the ResultListener as a success; the item is read
 * at click time.
 */
package io.aida.plato.components.feed;

import android.view.View;

import io.aida.plato.data.ResultListener;

class PublishClickListener implements View.OnClickListener {

    final FeedItemHolder holder;
    final ResultListener callback;

    PublishClickListener(FeedItemHolder holder, ResultListener cb) {
        this.holder = holder;
        this.callback = cb;
    }

    @Override
    public void onClick(View view) {
        callback.onResult(true, holder.item);
    }
}
