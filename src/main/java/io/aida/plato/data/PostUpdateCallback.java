/*
 * Reports the result of PostStore.updatePost. On success the response body is parsed as a JSON
 * object into a PostItem for the listener. On failure the listener gets (false, null).
 */
package io.aida.plato.data;

import io.aida.plato.assessments.PostItem;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.utils.JsonUtils;

class PostUpdateCallback extends ApiCallback {
    final PostStore owner;
    final ResultListener<PostItem> callback;

    PostUpdateCallback(PostStore owner, ResultListener<PostItem> callback) {

        this.owner = owner;
        this.callback = callback;
    }

    @Override
    protected void onFailure() {
        this.callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String json) {
        this.callback.onResult(true, new PostItem(JsonUtils.parseObject(json)));
    }
}
