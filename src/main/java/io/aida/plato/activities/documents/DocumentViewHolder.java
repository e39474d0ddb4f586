/*
 * Holds one document card's views and wires its two tap targets. Tapping the whole row opens the
 * document, downloading it first if needed, while tapping the download button goes through an
 * access check to download and record the document. Binding sets the title, the cover and the
 * download-card state. openFile hands a local PDF to whatever viewer the system offers and falls
 * back to the app store when there is none.
 */
package io.aida.plato.activities.documents;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.aida.plato.activities.base.PollViewHolderBase;
import io.aida.plato.assessments.DocumentSource;
import io.aida.plato.components.aspectviews.CoverImageView;
import io.aida.plato.utils.AccessChecker;
import io.aida.plato.utils.ToastUtils;
import io.aida.plato.app.R;

import java.io.File;
import java.util.Arrays;

public class DocumentViewHolder extends PollViewHolderBase {
    public CoverImageView coverImage;
    public ImageView downloadButton;
    public TextView titleView;

    public ProgressBar progressBar;
    public DocumentSource document;
    public RelativeLayout downloadCard;
    public View container;
    public View itemView;
    final DocumentAdapter adapter;

    public DocumentViewHolder(DocumentAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.itemView = itemView;

        this.container = itemView.findViewById(R.id.container);
        this.coverImage = (CoverImageView) itemView.findViewById(R.id.image);
        this.downloadButton = (ImageView) itemView.findViewById(R.id.download);
        this.titleView = (TextView) itemView.findViewById(R.id.title);
        this.progressBar = (ProgressBar) itemView.findViewById(R.id.progress);

        this.downloadCard = (RelativeLayout) itemView.findViewById(R.id.download_card);

        // Listeners are attached once per holder and read holder.document when tapped, so they act
        // on the document bound at that moment.
        this.itemView.setOnClickListener(new DocumentItemClickListener(this, adapter));
        this.downloadButton.setOnClickListener(new DownloadButtonClickListener(this, adapter));

        styleCard();
    }

    void openFile(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/pdf");
        // NO_HISTORY keeps the viewer activity out of the back stack once the user leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        try {
            adapter.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(adapter.context, "Please Install a PDF Viewer");
            adapter.openPdfViewerInStore();
        }
    }

    public void styleCard() {
        this.adapter.theme.styleCard(this.container, Arrays.asList(this.titleView));

        // Both gradient stops use the same dim overlay colour, so the download card gets a flat
        // tint.
        GradientDrawable gd = new GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{this.adapter.theme.getDimOverlay(), this.adapter.theme.getDimOverlay()});
        this.downloadCard.setBackground(gd);
    }

    public void bindDocument(DocumentSource document) {
        this.document = document;
        this.titleView.setText(document.getTitle());
        // Holders are reused between rows, so a progress bar left visible by a previous binding is
        // hidden first.
        this.progressBar.setVisibility(View.GONE);

        // Only documents that need access show the download card; its icon is set by
        // CoverImageUpdater through AccessChecker rather than here.
        if (document.requiresAccess()) {
            this.downloadCard.setVisibility(View.VISIBLE);
            AccessChecker.checkAccess(this.adapter.context,
                    new CoverImageUpdater(this, document));
        } else {
            this.downloadCard.setVisibility(View.GONE);
        }
        if (document.hasCover()) {
            this.coverImage.setCover(document.getCoverUrl());
        } else {
            this.coverImage.setImageResource(R.drawable.pdf_placeholder);
        }
    }
}
