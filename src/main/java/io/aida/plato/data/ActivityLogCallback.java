/*
 * Turns the activity-log HTTP reply into a PostList for a ResultListener. On failure it reports
 * false with null. On success it parses the body as a JSON array, wraps it in a PostList and
 * reports true with it.
 */
package io.aida.plato.data;

import io.aida.plato.assessments.PostList;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.utils.JsonUtils;

class ActivityLogCallback extends ApiCallback {
    final ActivityLogLoader loader;
    final ResultListener<PostList> callback;

    ActivityLogCallback(ActivityLogLoader activityLogLoader, ResultListener<PostList> callback) {
        super();
        this.loader = activityLogLoader;
        this.callback = callback;
    }

    @Override
    protected void onFailure() {
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String response) {
        PostList list = new PostList(JsonUtils.parseJsonArray(response));
        callback.onResult(true, list);
    }
}
