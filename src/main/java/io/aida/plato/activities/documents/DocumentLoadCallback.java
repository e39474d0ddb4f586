/*
 * Handles the fetched document record. On success with a ready view it parses the JSON string into
 * the fragment's DocumentSource and starts the download. A failed fetch, a view that is gone, or
 * an IOException from the download leads to showError.
 */
package io.aida.plato.activities.documents;

import io.aida.plato.assessments.DocumentSource;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.JsonUtils;

import java.io.IOException;

class DocumentLoadCallback extends ResultListener<String> {
    final DocumentFragment fragment;

    DocumentLoadCallback(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean z, String stringResponse) {
        // A success that arrives after the view is gone also goes to showError, which then does
        // nothing.
        if(z && fragment.isViewReady()) {
            fragment.document = new DocumentSource(JsonUtils.parse(stringResponse));
            try {
                fragment.downloadDocument();
            } catch (IOException e) {
                fragment.showError();
            }
        } else {
            fragment.showError();
        }
    }
}
