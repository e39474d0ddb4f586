/*
 * Receives the single-post fetch started by BlogFragment.loadItem. On success it parses the JSON
 * into blog, binds it and swaps the spinner for the content. On failure it shows a toast and the
 * error view.
 */
package io.aida.plato.activities.blog;

import android.view.View;

import io.aida.plato.assessments.BlogPost;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.utils.ToastUtils;

class BlogLoadCallback extends ResultListener<String> {
    final BlogFragment fragment;

    BlogLoadCallback(BlogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, String response) {
        // If the view is gone, both branches are skipped and the response is dropped.
        if (success && fragment.isViewReady()) {

            fragment.blog = new BlogPost(JsonUtils.parse(response));

            fragment.bindBlog();
            fragment.loadingOverlay.setVisibility(View.GONE);
            fragment.container.setVisibility(View.VISIBLE);
        } else if (fragment.isViewReady()) {
            ToastUtils.show(fragment.getActivity(), fragment.strings.get("blog.message.error"));
            fragment.loadingOverlay.setVisibility(View.GONE);
            fragment.errorView.setVisibility(View.VISIBLE);
        }
    }
}
