/*
 * Completes loading a single post into TimelineItemModalActivity. Success parses the JSON response
 * into a PostItem, binds the card and swaps the loading overlay for the content container. Failure
 * shows a toast and swaps the loading overlay for the retry overlay.
 */
package io.aida.plato.activities.posts;

import android.view.View;

import io.aida.plato.assessments.PostItem;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.utils.ToastUtils;

class PostLoadCallback extends ResultListener<String> {
    final TimelineItemModalActivity activity;

    PostLoadCallback(TimelineItemModalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean ok, String response) {
        if(ok) {
            // The item is assigned before the other calls, so anything in bindItemCard that
            // reads item sees the new post.
            activity.item = new PostItem(JsonUtils.fromJson(response));
            activity.bindItemCard();
            activity.loadingOverlay.setVisibility(View.GONE);
            activity.container.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.show(activity, "Loading post failed");
            activity.loadingOverlay.setVisibility(View.GONE);
            activity.retryOverlay.setVisibility(View.VISIBLE);
        }
    }
}
