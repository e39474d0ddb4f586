/*
 * Reply handler for PostRepository.deleteLike: on success it passes true and the unparsed body to
 * the listener, and on failure false with null.
 */
package io.aida.plato.data;

import io.aida.plato.util.ApiCallback;

class PostDeleteCallback extends ApiCallback {

    final PostRepository repository;
    final ResultListener<String> callback;

    PostDeleteCallback(PostRepository postRepository, ResultListener<String> callback) {
        super();
        this.repository = postRepository;
        this.callback = callback;
    }

    @Override
    protected void onFailure() {
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String response) {
        callback.onResult(true, response);
    }
}
