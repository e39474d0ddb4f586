/*
 * Passes the raw response text of a location-user request straight to the listener, or (false,
 * null) on failure; nothing is parsed here.
 */
package io.aida.plato.data;

import io.aida.plato.util.ApiCallback;

class LocationUserCallback extends ApiCallback {
  final LocationUserStore owner;
  final ResultListener<String> callback;

  LocationUserCallback(LocationUserStore owner, ResultListener<String> callback) {

    this.owner = owner;
    this.callback = callback;
  }

  @Override
  protected void onFailure() {
    this.callback.onResult(false, null);
  }

  @Override
  protected void onSuccess(String json) {
      this.callback.onResult(true, json);
  }
}
