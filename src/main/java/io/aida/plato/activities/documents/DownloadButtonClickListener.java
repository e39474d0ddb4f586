/*
 * Handles a tap on a row's download button by passing a DownloadClickCallback to AccessChecker
 * together with the adapter's context and level, which leaves the download itself to that
 * callback.
 */
package io.aida.plato.activities.documents;

import android.view.View;

import io.aida.plato.utils.AccessChecker;

class DownloadButtonClickListener implements View.OnClickListener {
    final DocumentViewHolder holder;
    final DocumentAdapter adapter;

    DownloadButtonClickListener(DocumentViewHolder holder,
                                DocumentAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        AccessChecker
                .checkAccess(this.holder.adapter.context,
                        this.holder.adapter.level,
                        new DownloadClickCallback(this));
    }
}
