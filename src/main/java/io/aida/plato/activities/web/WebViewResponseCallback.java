package io.aida.plato.activities.web;

import io.aida.plato.assessments.WebPageList;
import io.aida.plato.data.ResultListener;

/**
 * Callback for repository.fetch. On success, and only while the fragment's view is ready, it
 * reloads the page when the fetched WebPageList differs by equals from the stored one. For
 * example, unchanged data leaves the WebView as it is.
 */
class WebViewResponseCallback extends ResultListener<WebPageList> {

    final WebViewFragment fragment;

    WebViewResponseCallback(WebViewFragment webViewFragment) {
        fragment = webViewFragment;
    }


    @Override
    public void onResult(boolean success, WebPageList webViewData) {
        if (success && fragment.isViewReady()) {
            if (!fragment.webViewData.equals(webViewData)) {
                fragment.webViewData = webViewData;
                fragment.loadWebView();
            }
        }
    }
}
