/*
 * Reply handler for PostRepository.getModel. On success it parses the body as a JSON object into a
 * PostModel and reports true with it; on failure it reports false with null.
 */
package io.aida.plato.data;

import io.aida.plato.assessments.PostModel;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.utils.JsonUtils;

class PostModelCallback extends ApiCallback {

    final PostRepository repository;
    final ResultListener<PostModel> callback;

    PostModelCallback(PostRepository postRepository, ResultListener<PostModel> callback) {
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
        PostModel model = new PostModel(JsonUtils.parseJsonObject(response));

        callback.onResult(true, model);
    }
}
