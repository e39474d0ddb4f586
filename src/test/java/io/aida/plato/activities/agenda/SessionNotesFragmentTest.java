package io.aida.plato.activities.agenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import io.aida.plato.AppRunner;
import io.aida.plato.AppTestCase;
import io.aida.plato.app.R;
import io.aida.plato.assessments.Note;
import io.aida.plato.components.fragments.TabPagerAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 42 (session notes) from the app's start: a signed-in user keeps a text, a photo and an
 * audio note on the session, stored on the device only; a guest gets a disabled field and the
 * login alert on the camera.
 */
public class SessionNotesFragmentTest extends AppTestCase {


    @Test
    public void textPhotoAndAudioNotesAreKeptOnTheDevice() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        installMediaScanner();
        Activity notes = openNotes("ann@example.com");
        SessionNotesFragment fragment = notesFragment(notes);
        int requests = server.requests().size();

        fragment.noteInput.setText("Ask about the slides");
        fragment.noteInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("", fragment.noteInput.getText().toString());

        // The camera asks for the permission (Dexter's screen), then takes the photo into a file.
        click(fragment.cameraButton);
        grantThroughDexter();
        Intent camera = shadowOf(notes).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(notes).receiveResult(camera, Activity.RESULT_OK, null);

        click(fragment.micButton);
        grantThroughDexter();
        assertEquals(View.VISIBLE, fragment.recordingContainer.getVisibility());
        click(fragment.doneButton);
        assertEquals(View.VISIBLE, fragment.editContainer.getVisibility());
        app.idleFor(1000);

        List<Note> stored = fragment.notesStore.getByItem("1031");
        assertEquals(3, stored.size());
        assertEquals("Ask about the slides", stored.get(0).getText());
        assertEquals(photo.getAbsolutePath(), stored.get(1).getImagePath());
        assertTrue(new File(stored.get(2).getAudioPath()).exists());
        RecyclerView list = fragment.notesList;
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(AppRunner.visibleText(list).contains("Ask about the slides"));
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image).getVisibility());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.audio_player_container).getVisibility());
        for (String request : server.requests().subList(requests, server.requests().size())) {
            assertFalse(request, request.contains("note"));
        }
    }

    @Test
    public void guestCannotWriteAndGetsTheLoginAlert() {
        Activity notes = openNotes(null);
        SessionNotesFragment fragment = notesFragment(notes);

        assertFalse(fragment.noteInput.isEnabled());
        assertEquals("Login to save a note", fragment.noteInput.getHint().toString());
        click(fragment.cameraButton);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertTrue(app.nextStarted() == null);
    }



    /**
     * From the start (signed in, or a guest through "skip" when email is null): Agenda tab, the
     * keynote's detail, its Notes card; returns the notes screen once it is laid out.
     */
    private Activity openNotes(String email) {
        Activity home;
        if (email != null) {
            home = startToHome(email, "1234");
        } else {
            click(startToLogin().findViewById(R.id.skip_login));
            home = app.follow(TIMEOUT);
        }
        openFeature(home, "103");
        AgendaFragment agenda = null;
        for (Fragment each : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (each instanceof AgendaFragment) {
                agenda = (AgendaFragment) each;
            }
        }
        final AgendaFragment shown = agenda;
        assertTrue(app.waitFor(() -> shown.pager != null && shown.pager.getAdapter() != null
                && shown.pager.getAdapter().getCount() > 0, TIMEOUT));
        SessionsListFragment page = (SessionsListFragment) ((TabPagerAdapter) agenda.pager.getAdapter()).getFragment(0);
        assertTrue(app.waitFor(() -> page.list != null && find(page.list, "Opening keynote") != null, TIMEOUT));
        View row = find(page.list, "Opening keynote");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        click(row);
        Activity detail = app.follow(TIMEOUT);
        assertTrue(app.waitFor(() -> detail.findViewById(R.id.notes_card) != null
                && showsText(detail, "Opening keynote"), TIMEOUT));
        click(detail.findViewById(R.id.notes_card));
        Activity notes = app.follow(TIMEOUT);
        assertTrue(notes instanceof SessionNotesModalActivity);
        assertTrue(app.waitFor(() -> notesFragment(notes) != null && notesFragment(notes).cameraButton != null, TIMEOUT));
        return notes;
    }

    private static SessionNotesFragment notesFragment(Activity notes) {
        for (Fragment each : ((FragmentActivity) notes).getSupportFragmentManager().getFragments()) {
            if (each instanceof SessionNotesFragment) {
                return (SessionNotesFragment) each;
            }
        }
        return null;
    }

    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
