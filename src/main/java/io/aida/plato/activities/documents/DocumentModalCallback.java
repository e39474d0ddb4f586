/*
 * Ends the modal's action step by unlocking dismissal of the hosting activity, whatever the load
 * result.
 */
package io.aida.plato.activities.documents;

import io.aida.plato.data.ResultListener;

class DocumentModalCallback extends ResultListener<Object> {
    final DocumentDirectModalActivity activity;

    DocumentModalCallback(DocumentDirectModalActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(boolean z, Object o) {
        activity.unlockDismiss();
    }
}
