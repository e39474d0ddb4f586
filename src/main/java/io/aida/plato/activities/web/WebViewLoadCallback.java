/*
 * Callback for repository.load that stores the WebPageList on the fragment. When the list has a
 * page, it loads the page URL through a new WebViewPageClient. It then calls runRefresh whether or
 * not a page was found.
 */
package io.aida.plato.activities.web;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.WebPage;
import io.aida.plato.assessments.WebPageList;
import io.aida.plato.data.ResultCallback;

class WebViewLoadCallback extends ResultCallback<WebPageList> {

    final WebViewFragment fragment;

    /**
     * The same fragment arrives twice: ResultCallback gets it as a BaseFragment, and the field
     * keeps the WebViewFragment type for its package-private views.
     */
    WebViewLoadCallback(WebViewFragment webViewFragment, BaseFragment baseFragment) {
        super(baseFragment);
        fragment = webViewFragment;

    }


    @Override
    public void onResult(boolean success, WebPageList webViewData) {
        fragment.webViewData = webViewData;
        final WebPage page = fragment.webViewData.getPage();
        if (page != null) {

            fragment.webView.setWebViewClient(new WebViewPageClient(this));
            fragment.webView.loadUrl(page.getUrl());
        }
        fragment.runRefresh();
    }
}
