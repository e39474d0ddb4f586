/*
 * Feeds a RecyclerView with one card per document in a CatalogueGroup and holds the state that
 * every DocumentViewHolder and its click handlers share: the two tinted icons, the theme, the
 * download repository and the set of in-flight download paths. Holders reach all of this through
 * their adapter field, so rows of one adapter coordinate; for example, a tap on a row whose file
 * is still downloading is ignored. It also opens an app store listing when no PDF viewer can be
 * found.
 */
package io.aida.plato.activities.documents;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.aida.plato.Level;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.assessments.CatalogueGroup;
import io.aida.plato.assessments.DocumentSource;
import io.aida.plato.data.DocumentDownloadRepository;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.app.R;

import java.util.HashSet;
import java.util.Set;

public class DocumentAdapter extends RecyclerView.Adapter {

    /**
     * Both icons are tinted with the theme's white once here and reused by every row rather than
     * being built on each bind.
     */
    final Bitmap downloadBitmap;
    final Bitmap downloadedBitmap;
    final ThemeStyler theme;
    Context context;
    /**
     * Keyed by feature id and level; holders look up and save per-document download records here.
     */
    final DocumentDownloadRepository fileStore;
    private CatalogueGroup documents;
    final Level level;
    private final String featureId;
    private final LayoutInflater inflater;
    /** The paths of the documents whose download is on its way; a tap on such a row waits. */
    final Set<String> downloading = new HashSet<>();

    public DocumentAdapter(Context context,
                           CatalogueGroup documents,
                           Level level,
                           String featureId) {
        this.documents = documents;
        this.level = level;
        this.featureId = featureId;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.theme = new ThemeStyler(context, level);
        this.downloadBitmap = BitmapUtils.tintedBitmap(context,
                R.drawable.download, theme.getWhite());
        this.downloadedBitmap = BitmapUtils.tintedBitmap(context,
                R.drawable.downloaded, theme.getWhite());
        this.fileStore = new DocumentDownloadRepository(context,
                featureId, level);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindDocument((DocumentViewHolder) viewHolder, i);
    }

    public DocumentViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.document_item, viewGroup, false);
        return new DocumentViewHolder(this, view);
    }

    public void bindDocument(DocumentViewHolder viewHolder, int i) {
        // Position i indexes straight into the catalogue, so getItemCount must return
        // documents.size() for the two to stay in step.
        DocumentSource document = documents.get(i);
        viewHolder.bindDocument(document);
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    /**
     * An ActivityNotFoundException is caught and ignored, so when no app can handle the store link
     * the tap has no further effect.
     */
    final void openPdfViewerInStore() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.google.android.apps.pdfviewer"));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }
}
