/*
 * Click handler for the retry button. It runs the document fetch again, which switches the screen
 * back to the loading overlay.
 */
package io.aida.plato.activities.documents;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final DocumentFragment fragment;

    RetryClickListener(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadDocument();
    }
}
