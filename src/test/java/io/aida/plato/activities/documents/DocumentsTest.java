/*
 * Robolectric tests for the documents feature "211": its list of two documents, downloading with
 * progress into the documents folder, opening a PDF, recording a download on the server, and the
 * direct screen that opens one document by id. The modal field holds the screen under test;
 * openDocuments or the direct test sets it, and waitForStarted and the shadowOf(modal) checks read
 * the activities it tried to start. Later steps depend on earlier ones, since a downloaded file
 * stays on disk and a recorded document changes what the download button does.
 */
package io.aida.plato.activities.documents;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import io.aida.plato.AppTestCase;
import io.aida.plato.app.R;
import io.aida.plato.utils.FileUtils;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 53: the Documents feature lists its documents; a tap downloads one with progress into the
 * documents folder and opens it; the download button records a download. Then the rules those
 * rest on: a file on disk is opened or recorded without downloading it again, a recorded document
 * is not recorded twice, and without a PDF viewer the store page of one is opened.
 */
public class DocumentsTest extends AppTestCase {

    /**
     * Where the server stores the download records of document 21112, the Programme row.
     */
    private static final String RECORDS = "feature_selections/211/documents/21112/downloads";

    /**
     * Must be set before waitForStarted or any shadowOf(modal) check is used.
     */
    private Activity modal;

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void documentsListDownloadWithProgressOpenAndRecord() throws Exception {
        CatalogueFragment documents = openDocuments();
        // The rows appear in this order: Venue map, then Programme.
        assertTrue(showsText(modal, "Venue map\nProgramme\n"));

        DocumentViewHolder map = row(documents, 0);
        assertEquals("no download button without requires_access", View.GONE, map.downloadCard.getVisibility());
        // The tap starts the download, and the progress bar shows at once.
        assertTrue(map.itemView.performClick());
        assertEquals(View.VISIBLE, map.progressBar.getVisibility());
        // The view intent starts only once the download has finished, when the bar is hidden and
        // full.
        Intent view = waitForStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals(View.GONE, map.progressBar.getVisibility());
        assertEquals(map.progressBar.getMax(), map.progressBar.getProgress());
        File file = new File(view.getData().getPath());
        // The file is named after the document's file and saved in the level's documents folder.
        assertEquals(new File(FileUtils.getDocumentDirectory(modal, map.adapter.level), "venue-map.pdf"), file);
        assertArrayEquals(server.file("docs/venue-map.pdf"), Files.readAllBytes(file.toPath()));

        DocumentViewHolder programme = row(documents, 1);
        assertEquals(View.VISIBLE, programme.downloadCard.getVisibility());
        // The download button saves the file next to the first one and posts one record for this
        // user.
        click(programme.downloadButton);
        assertTrue(app.waitFor(() -> "Document downloaded!".equals(ShadowToast.getTextOfLatestToast()), TIMEOUT));
        assertTrue(new File(file.getParentFile(), "programme.pdf").exists());
        assertTrue(app.waitFor(() -> server.list(RECORDS).size() == 1, TIMEOUT));
        JSONObject record = server.list(RECORDS).get(0);
        assertEquals("21112", record.getString("document_id"));
        assertEquals("11", record.getString("user_id"));
        // the button now shows the downloaded icon, which is not the download icon
        assertTrue(app.waitFor(() -> ((BitmapDrawable) programme.downloadButton.getDrawable()).getBitmap()
                == programme.adapter.downloadedBitmap, TIMEOUT));
        // The downloaded icon differs in pixels from the download icon, so the swap above is
        // visible to the user.
        assertFalse(programme.adapter.downloadedBitmap.sameAs(programme.adapter.downloadBitmap));
    }

    @Test
    public void fileOnDiskIsNotDownloadedAgainAndARecordIsMadeOnce() throws Exception {
        CatalogueFragment documents = openDocuments();
        DocumentViewHolder programme = row(documents, 1);
        click(programme.itemView);
        // The first tap downloads the file, which the server counts as one request.
        waitForStarted();
        assertEquals(1, server.requestCount("files/docs/programme.pdf"));

        // on disk: the row opens it at once, the button records it at once
        click(programme.itemView);
        // The file is already on disk, so the view intent is started right away with no download.
        assertEquals(Intent.ACTION_VIEW, shadowOf(modal).getNextStartedActivity().getAction());
        click(programme.downloadButton);
        assertEquals(View.GONE, programme.progressBar.getVisibility());
        assertEquals("Document downloaded!", ShadowToast.getTextOfLatestToast());
        assertTrue(app.waitFor(() -> server.list(RECORDS).size() == 1, TIMEOUT));
        // Still one file request, so neither the tap nor the button downloaded again.
        assertEquals(1, server.requestCount("files/docs/programme.pdf"));

        // recorded: the button does nothing more
        ShadowToast.reset();
        click(programme.downloadButton);
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(View.GONE, programme.progressBar.getVisibility());

        // no app opens a PDF: the user is told, and the store page of a PDF viewer opens
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.apps.pdfviewer"));
        ResolveInfo playStore = new ResolveInfo();
        playStore.activityInfo = new ActivityInfo();
        playStore.activityInfo.packageName = "com.android.vending";
        playStore.activityInfo.name = "com.android.vending.AssetBrowserActivity";
        shadowOf(modal.getPackageManager()).addResolveInfoForIntent(store, playStore);
        click(programme.itemView);
        assertEquals("Please Install a PDF Viewer", ShadowToast.getTextOfLatestToast());
        // The store page is the only activity started for this tap.
        assertEquals(store.getData(), shadowOf(modal).getNextStartedActivity().getData());
        assertNull(shadowOf(modal).getNextStartedActivity());
    }

    /** The direct document screen (nothing in the app starts it) fetches the document by id, downloads it and opens it. */
    @Test
    public void directScreenFetchesDownloadsAndOpensTheDocument() throws Exception {
        Activity home = startToHome("ann@example.com", "1234");
        // The screen is started directly with the signed-in level and item id 21111.
        modal = app.open(new Intent(home, DocumentDirectModalActivity.class)
                .putExtra("level", (Parcelable) home.getIntent().getParcelableExtra("level")).putExtra("item_id", "21111"));
        Intent view = waitForStarted();
        // The document is fetched from the server once, by its id.
        assertEquals(1, server.requestCount("documents/21111"));
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertArrayEquals(server.file("docs/venue-map.pdf"), Files.readAllBytes(new File(view.getData().getPath()).toPath()));
        // After starting the viewer the direct screen finishes itself.
        assertTrue(modal.isFinishing());
    }

    private CatalogueFragment openDocuments() {
        // Waits until the adapter is set and both rows are laid out, since rows are read through
        // their view holders.
        modal = openFeature(startToHome("ann@example.com", "1234"), "211");
        CatalogueFragment documents = (CatalogueFragment) ((FragmentActivity) modal).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        assertTrue(app.waitFor(() -> documents.adapter != null && documents.recyclerView.getChildCount() == 2, TIMEOUT));
        return documents;
    }

    private static DocumentViewHolder row(CatalogueFragment documents, int position) {
        // Returns null when the row at that position is not laid out.
        return (DocumentViewHolder) documents.recyclerView.findViewHolderForAdapterPosition(position);
    }

    private Intent waitForStarted() {
        // A one-element array lets the polling lambda hand back the intent it took, since
        // getNextStartedActivity removes it from the queue.
        Intent[] started = new Intent[1];
        assertTrue(app.waitFor(() -> (started[0] = shadowOf(modal).getNextStartedActivity()) != null, TIMEOUT));
        return started[0];
    }
}
