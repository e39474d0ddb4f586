/*
 * Handles a tap on a whole document row, where the document's file path in the level's document
 * directory decides the action. An existing file is opened at once. Otherwise the path is marked
 * as downloading, the row's progress bar is shown, and an Ion request writes the document's URL
 * into that file; DocumentDownloadCallback clears the mark and opens the file when it completes.
 */
package io.aida.plato.activities.documents;

import android.view.View;

import io.aida.plato.utils.FileUtils;
import io.aida.plato.util.RequestBuilder;
import io.aida.plato.utils.ToastUtils;

import java.io.File;
import java.io.IOException;

class DocumentItemClickListener implements View.OnClickListener {
    final DocumentViewHolder holder;
    final DocumentAdapter adapter;

    DocumentItemClickListener(DocumentViewHolder holder, DocumentAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        File file;
        try {
            file = new File(FileUtils.getDocumentDirectory(this.holder.adapter.context,
                    this.holder.adapter.level),
                    this.holder.document.getFileName());
        } catch (IOException e) {
            ToastUtils.show(this.holder.adapter.context, "Unable to allocate space for file");
            return;
        }
        // A tap made while this path is downloading, from this row or from the download button,
        // returns here, so a second request is not started for the same file.
        if (this.holder.adapter.downloading.contains(file.getPath())) {
            return;
        }
        if (file.exists()) {
            holder.openFile(file);
        } else {
            this.holder.progressBar.setVisibility(View.VISIBLE);
            this.holder.adapter.downloading.add(file.getPath());
            ((com.koushikdutta.ion.builder.Builders.Any.B) RequestBuilder
                    .with(this.holder.adapter.context)
                    .a(holder.document.getUrl())
                    .progressBar(holder.progressBar)
                    .progress(new DocumentDownloadProgressLogger(this)))
                    .write(file)
                    .setCallback(new DocumentDownloadCallback(this, file));
        }
    }
}
