/*
 * Reports the result of publishing a tweet to a ResultListener. It sends only a success flag with
 * a null value and ignores the response body.
 */
package io.aida.plato.data;

import io.aida.plato.util.ApiCallback;

class TwitterTweetPublishCallback extends ApiCallback {

    final SocialRepository socialRepository;
    final ResultListener callback;

    TwitterTweetPublishCallback(SocialRepository socialRepository,
                                 ResultListener callback) {
        this.socialRepository = socialRepository;
        this.callback = callback;
    }

    @Override
    protected void onFailure() {
        // A failure reaches the listener as false with null.
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String response) {
        callback.onResult(true, null);
    }
}
