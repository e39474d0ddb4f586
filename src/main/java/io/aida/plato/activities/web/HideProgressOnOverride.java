/*
 * Posted 2000 ms after a non-web URL is handed to another app; hides the fragment's progress bar
 * through the client.
 */
package io.aida.plato.activities.web;

import android.view.View;

class HideProgressOnOverride implements Runnable {

    final WebViewPageClient client;

    HideProgressOnOverride(WebViewPageClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.loadCallback.fragment.progressBar.setVisibility(View.GONE);
    }
}
