package io.aida.plato.data;

import io.aida.plato.assessments.AdaptiveCardList;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.utils.JsonUtils;

/**
 * Parses a comments response (a JSON array) into an AdaptiveCardList for PostRepository.fetch.
 * Failure gives (false, null).
 */
class CommentListCallback extends ApiCallback {

    final ResultListener<AdaptiveCardList> callback;

    CommentListCallback(ResultListener<AdaptiveCardList> callback) {
        this.callback = callback;
    }

    @Override
    protected void onFailure() {
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String response) {
        callback.onResult(true, new AdaptiveCardList(JsonUtils.parseArray(response)));
    }
}
