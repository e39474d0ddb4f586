/*
 * Reports whether a private message was created. The response body is ignored, so the listener
 * receives either (true, null) or (false, null).
 */
package io.aida.plato.data;

import io.aida.plato.assessments.PostItem;
import io.aida.plato.util.ApiCallback;

class PrivateMessageCallback extends ApiCallback {
  final PrivateMessageStore owner;
  final ResultListener<PostItem> callback;

  PrivateMessageCallback(PrivateMessageStore owner, ResultListener<PostItem> callback) {

    this.owner = owner;
    this.callback = callback;
  }

  @Override
  protected void onFailure() {
    this.callback.onResult(false, null);
  }

  @Override
  protected void onSuccess(String json) {
    this.callback.onResult(true, null);
  }
}
