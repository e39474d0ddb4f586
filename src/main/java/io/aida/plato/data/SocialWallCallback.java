/*
 * Turns the social wall reply into FeedData for the listener. The reply must be a JSON array,
 * which is parsed whole; a failed request yields false with null.
 */
package io.aida.plato.data;

import io.aida.plato.assessments.FeedData;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.utils.JsonUtils;

class SocialWallCallback extends ApiCallback {

    final SocialRepository socialRepository;
    final ResultListener callback;

    SocialWallCallback(SocialRepository socialRepository,
                        ResultListener callback) {
        this.socialRepository = socialRepository;
        this.callback = callback;
    }

    @Override
    protected void onFailure() {
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String response) {
        // The entire array becomes a single FeedData value.
        FeedData feedItems = new FeedData(JsonUtils.toJsonArray(response));
        callback.onResult(true, feedItems);
    }

}
