/*
 * Detail screen that fetches a catalogue document through CatalogueLoader and downloads it with
 * Ion. The file is written under a random name in the level's download directory. loadData starts
 * the fetch with CatalogueDocumentCallback. downloadDocument streams the document's URL, sends
 * progress to DownloadProgressCallback and hands the finished file to DownloadFinishCallback,
 * which opens it as a PDF.
 */
package io.aida.plato.activities.documents;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import io.aida.plato.activities.base.BaseDetailFragment;
import io.aida.plato.assessments.DocumentSource;
import io.aida.plato.data.CatalogueLoader;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;
import io.aida.plato.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class DocumentDownloadFragment extends BaseDetailFragment {
    public DocumentSource document;
    ProgressBar progressBar;
    private CatalogueLoader downloader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built from the inherited featureId and level.
        downloader = new CatalogueLoader(getActivity(), featureId, level);
    }

    @Override
    protected void loadContent() {
        super.loadContent();
    }

    @Override
    public void initViews() {
        progressBar =  (ProgressBar)getView().findViewById(R.id.progress);
    }

    @Override
    public void setupViews() {
    }

    @Override
    protected void loadItem(boolean showError) {
        // Shows the loading overlay with its text hidden and starts the wheel spinning.
        loadingText.setVisibility(View.GONE);
        loadingOverlay.setVisibility(View.VISIBLE);
        loadingWheel.spin();
    }

    /**
     * document must be set before this is called, because its URL is read immediately.
     */
    final void downloadDocument() throws IOException {
        if(isViewReady()) {
            File inDir = FileUtils.getDownloadDir(getActivity(), level);

            // A random UUID file name means each download writes a new file instead of overwriting
            // an earlier one.
            com.koushikdutta.ion.Ion.with(this).load(document.getUrl()).progressBar(progressBar).progress(new DownloadProgressCallback(this)).write(new File(inDir, UUID.randomUUID().toString())).setCallback(new DownloadFinishCallback(this));
        }
    }

    void openPdf(File localFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(localFile), "application/pdf");
        // FLAG_ACTIVITY_NO_HISTORY keeps the viewer activity out of the back stack once the user
        // leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
    }

    @Override
    public void bindData() {
        super.bindData();
        themeColors.setGradientBackground(getView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.document;
    }

    @Override
    protected void loadData() {
        // Content loads through the catalogue loader, and CatalogueDocumentCallback handles the
        // result.
        downloader.load(new CatalogueDocumentCallback(this, this));
    }
}
