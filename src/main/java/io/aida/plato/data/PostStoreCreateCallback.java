/*
 * Adapts an ApiCallback outcome to a ResultListener<PostItem>: failure reports false, success
 * reports true, and neither passes a PostItem.
 */
package io.aida.plato.data;

import io.aida.plato.assessments.PostItem;
import io.aida.plato.util.ApiCallback;

class PostStoreCreateCallback extends ApiCallback {
    final PostStore owner;
    final ResultListener<PostItem> callback;

    PostStoreCreateCallback(PostStore owner, ResultListener<PostItem> callback) {

        this.owner = owner;
        this.callback = callback;
    }

    @Override
    protected void onFailure() {
        this.callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String json) {
        // The response text is ignored, so listeners get null data even on success.
        this.callback.onResult(true, null);
    }
}
