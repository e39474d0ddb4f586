/*
 * Fragment that shows a feature's web page. A WebViewRepository built for the feature_id argument
 * and level supplies a WebPageList, and that list's page URL is loaded into a JavaScript-enabled
 * WebView. loadData calls repository.load with a WebViewLoadCallback, which stores webViewData and
 * installs the page client. refresh and loadContent call repository.fetch instead, and that
 * callback reloads only when the fetched data differs. webViewData, webView and progressBar are
 * package-private so the callbacks and the page client can update them.
 */
package io.aida.plato.activities.web;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.webkit.WebView;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.WebPageList;
import io.aida.plato.data.WebViewRepository;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class WebViewFragment extends BaseFragment {

    private WebViewRepository repository;

    WebPageList webViewData;

    WebView webView;

    MaterialProgressBar progressBar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        final String featureId = args.getString("feature_id");

        repository = new WebViewRepository(getActivity(), featureId, level);
    }

    @Override
    public void loadContent() {
        repository.fetch(new WebViewResponseCallback(this));
    }

    @Override
    public void initViews() {
        webView = (WebView) getView().findViewById(R.id.web_browser);
        webView.getSettings().setJavaScriptEnabled(true);
        progressBar = (MaterialProgressBar)getView().findViewById(R.id.progress);

    }

    @Override
    public void setupViews() {
    }

    @Override
    public void bindData() {
        // Every state is given the same tint colour, so the bar looks the same whether it is
        // enabled, disabled, unchecked or pressed.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled}, // enabled
                new int[]{-android.R.attr.state_enabled}, // disabled
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_pressed}  // pressed
        };
        int[] colors = new int[]{
                theme.getTintColor(),
                theme.getTintColor(),
                theme.getTintColor(),
                theme.getTintColor()
        };

        ColorStateList myList = new ColorStateList(states, colors);
        progressBar.setProgressTintList(myList);
        // The bar starts partly filled at 30; WebViewPageClient sets it to 100 when the page
        // finishes and then hides it.
        progressBar.setProgress(30);
    }

    @Override
    public void refresh() {
        loadContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.web_view;
    }

    @Override
    protected void loadData() {
        loadWebView();
    }

    final void loadWebView() {
        repository.load(new WebViewLoadCallback(this, this));
    }
}
