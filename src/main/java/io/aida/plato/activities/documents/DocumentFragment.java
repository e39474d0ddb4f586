/*
 * Fetches one document's record by item id, downloads the file it points to and opens it in a PDF
 * viewer. While it works it switches between three overlays: loading, download progress and retry.
 * loadDocument shows loading and asks DocumentRepository for the item. DocumentLoadCallback parses
 * the JSON into document and calls downloadDocument, which writes the file with Ion into the
 * level's download directory. DownloadCallback opens the finished file and finishes the activity;
 * failures lead to showError, whose retry button runs loadDocument again.
 */
package io.aida.plato.activities.documents;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.DocumentSource;
import io.aida.plato.data.DocumentRepository;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;
import io.aida.plato.utils.FileUtils;
import io.aida.plato.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.UUID;

public class DocumentFragment extends BaseFragment {
    /**
     * Set by DocumentLoadCallback just before downloadDocument reads its URL.
     */
    public DocumentSource document;
    protected View loadingOverlay;
    protected View retryOverlay;
    protected Button retryButton;
    ProgressBar progressBar;
    private DocumentRepository downloader;

    private TextView loadingText;
    private View progressContainer;
    private TextView progressText;
    protected View progressOverlay;
    private View retryContainer;
    private TextView retryText;
    private View loadingContainer;
    private String itemId;
    private ProgressWheel progressWheel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = getArguments();
        // The item_id argument is required; getArguments returning null throws here.
        itemId = arguments.getString("item_id");

        downloader = new DocumentRepository(getActivity(), level);
    }

    @Override
    public void initViews() {
        progressBar =  (ProgressBar)getView().findViewById(R.id.progress);

        loadingOverlay = getView().findViewById(R.id.loading_overlay);
        loadingContainer = getView().findViewById(R.id.loading_container);
        loadingText = (TextView)getView().findViewById(R.id.loading_text);

        retryOverlay = getView().findViewById(R.id.retry_overlay);
        retryContainer = getView().findViewById(R.id.retry_container);
        retryText = (TextView)getView().findViewById(R.id.retry_text);
        retryButton = (Button) getView().findViewById(R.id.retry);


        progressOverlay = getView().findViewById(R.id.progress_overlay);
        progressContainer = getView().findViewById(R.id.preogress_container);
        progressText = (TextView)getView().findViewById(R.id.progress_text);
        progressWheel = (ProgressWheel)getView().findViewById(R.id.progress_wheel);

    }

    @Override
    public void setupViews() {
        retryButton.setOnClickListener(new RetryClickListener(this));
    }

    /**
     * Can run many times through the retry button, and each run issues a new fetch with a new
     * callback.
     */
    protected void loadDocument() {
        showLoading();
        DocumentLoadCallback callback = new DocumentLoadCallback(this);
        downloader.fetchDocument(itemId, callback);
    }

    /**
     * Each overlay method shows one of the three overlays and hides the other two. None of them
     * does anything once the view is gone, because results can arrive after the view is destroyed.
     */
    private void showLoading() {
        if(isViewReady()) {
            progressOverlay.setVisibility(View.GONE);
            retryOverlay.setVisibility(View.GONE);
            loadingOverlay.setVisibility(View.VISIBLE);
            progressWheel.spin();
        }
    }

    final void showError() {
        if(isViewReady()) {
            // The toast gives immediate feedback, while the retry overlay stays until the user
            // taps retry.
            ToastUtils.show(getActivity(), "Loading document failed");
            progressOverlay.setVisibility(View.GONE);
            loadingOverlay.setVisibility(View.GONE);
            retryOverlay.setVisibility(View.VISIBLE);
        }
    }

    final void downloadDocument() throws IOException {
        if(isViewReady()) {
            // The download directory is prepared before its path is taken for the output file.
            FileUtils.prepareDownloadDir(getActivity(), level);
            progressOverlay.setVisibility(View.VISIBLE);
            retryOverlay.setVisibility(View.GONE);
            loadingOverlay.setVisibility(View.GONE);

            File inDir = FileUtils.getDownloadDir(getActivity(), level);

            // Every attempt writes a new UUID-named file, so a retry never reuses a partly written
            // file.
            com.koushikdutta.ion.Ion.with(this).load(document.getUrl()).progressBar(progressBar).progress(new DownloadProgressListener(this)).write(new File(inDir, UUID.randomUUID().toString())).setCallback(new DownloadCallback(this));
        }
    }

    void openPdf(File localFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(localFile), "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
    }

    @Override
    public void bindData() {
        themeColors.setGradientBackground(getView());
        // Each card is styled together with its own text view so the text color matches the card.
        themeColors.styleButtons(Arrays.asList(retryButton));
        themeColors.styleCard(retryContainer, Arrays.asList(retryText));
        themeColors.styleCard(progressContainer, Arrays.asList(progressText));
        themeColors.styleCard(loadingContainer, Arrays.asList(loadingText));
        // The wheel uses the card text color so it stands out on the styled loading card.
        progressWheel.setBarColor(themeColors.getCardTextColor());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.document;
    }

    @Override
    protected void loadData() {
        loadDocument();
        // runRefresh is called right after the fetch starts, not when it completes.
        runRefresh();
    }
}
