/*
 * WebViewClient for the fragment's WebView. It fills the progress bar when a page finishes loading
 * and sends URLs with schemes other than http, https or file to an ACTION_VIEW intent. In both
 * cases the bar is hidden later by a runnable posted on a Handler.
 */
package io.aida.plato.activities.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewPageClient extends WebViewClient {

    final WebViewLoadCallback loadCallback;

    WebViewPageClient(WebViewLoadCallback callback) {
        loadCallback = callback;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        loadCallback.fragment.progressBar.setProgress(100);
        new Handler().postDelayed(new HideProgressOnFinish(this), 500);

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean override = false;
        // Non-web schemes are handed to other apps
        if (!url.toLowerCase().startsWith("http") && !url.toLowerCase().startsWith("https") && !url.toLowerCase().startsWith("file")) {
            try {
                Uri uri = Uri.parse(url);
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
                loadCallback.fragment.startActivity(browserIntent);
            }
            catch(Exception ex) {
                // A failed handoff, for example when no app handles a mailto: link, is only
                // logged, and the URL is still reported as handled.
                Log.d("JSLogs", "Webview Error:" + ex.getMessage());
            }
            new Handler().postDelayed(new HideProgressOnOverride(this), 2000);
            override = true;
        }
        else {
            // http, https and file URLs fall back to WebViewClient's default handling, which lets
            // the WebView load them itself.
            override = super.shouldOverrideUrlLoading(view, url);
        }
        return override;
    }
}
