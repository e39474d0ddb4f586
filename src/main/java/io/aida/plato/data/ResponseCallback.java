/*
 * Completes an ActivityLogLoader request. A successful body is parsed as a JSON array into a
 * PostList directly, without a background job. A failure gives the listener (false, null).
 */
package io.aida.plato.data;

import io.aida.plato.assessments.PostList;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.utils.JsonUtils;

class ResponseCallback extends ApiCallback {
  final ActivityLogLoader owner;
  final ResultListener<PostList> callback;

  ResponseCallback(ActivityLogLoader owner, ResultListener<PostList> callback) {

    this.owner = owner;
    this.callback = callback;
  }

  @Override
  protected void onFailure() {
    this.callback.onResult(false, null);
  }

  @Override
  protected void onSuccess(String json) {
    this.callback.onResult(true, new PostList(JsonUtils.parseArray(json)));
  }
}
