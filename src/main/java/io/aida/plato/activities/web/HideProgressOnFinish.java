/*
 * Posted 500 ms after a page finishes loading; hides the WebViewFragment's progress bar, reached
 * through the client's load callback.
 */
package io.aida.plato.activities.web;

import android.view.View;

class HideProgressOnFinish implements Runnable {

    final WebViewPageClient client;

    HideProgressOnFinish(WebViewPageClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.loadCallback.fragment.progressBar.setVisibility(View.GONE);
    }
}
