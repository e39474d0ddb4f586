/*
 * Reply handler for PostRepository.createComment: on success it reports true with the raw response
 * body, and on failure false with null.
 */
package io.aida.plato.data;

import io.aida.plato.util.ApiCallback;

class PostCreateCallback extends ApiCallback {

    final PostRepository repository;
    final ResultListener<String> callback;

    PostCreateCallback(PostRepository postRepository, ResultListener<String> callback) {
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
