package io.aida.plato.activities.agenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import io.aida.plato.AppTestCase;
import io.aida.plato.app.R;
import io.aida.plato.components.fragments.TabPagerAdapter;

import java.io.File;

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
        SessionNotesFragment fragment = fragment(notes, SessionNotesFragment.class);
        int requests = server.requests().size();

        fragment.noteInput.setText("Ask about the slides");
        fragment.noteInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("", fragment.noteInput.getText().toString());

        // The camera asks for the permission (Dexter's screen), then takes the photo into a file.
        File photo = takeNotePhoto(notes, fragment.cameraButton);

        click(fragment.micButton);
        grantThroughDexter();
        assertEquals(View.VISIBLE, fragment.recordingContainer.getVisibility());
        click(fragment.doneButton);
        assertEquals(View.VISIBLE, fragment.editContainer.getVisibility());
        app.idleFor(1000);

        assertNotesKeptOnDevice(fragment.notesStore.getByItem("1031"), fragment.notesList, "Ask about the slides", photo, requests);
    }

    @Test
    public void guestCannotWriteAndGetsTheLoginAlert() {
        Activity notes = openNotes(null);
        SessionNotesFragment fragment = fragment(notes, SessionNotesFragment.class);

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
        Activity home = startToHomeOrAsGuest(email);
        openFeature(home, "103");
        AgendaFragment agenda = fragment(home, AgendaFragment.class);
        final AgendaFragment shown = agenda;
        assertTrue(app.waitFor(() -> shown.pager != null && shown.pager.getAdapter() != null
                && shown.pager.getAdapter().getCount() > 0, TIMEOUT));
        SessionsListFragment page = (SessionsListFragment) ((TabPagerAdapter) agenda.pager.getAdapter()).getFragment(0);
        assertTrue(app.waitFor(() -> page.list != null && findText(page.list, "Opening keynote") != null, TIMEOUT));
        click(clickable(findText(page.list, "Opening keynote")));
        Activity detail = app.follow(TIMEOUT);
        assertTrue(app.waitFor(() -> detail.findViewById(R.id.notes_card) != null
                && showsText(detail, "Opening keynote"), TIMEOUT));
        click(detail.findViewById(R.id.notes_card));
        Activity notes = app.follow(TIMEOUT);
        assertTrue(notes instanceof SessionNotesModalActivity);
        assertTrue(app.waitFor(() -> fragment(notes, SessionNotesFragment.class) != null
                && fragment(notes, SessionNotesFragment.class).cameraButton != null, TIMEOUT));
        return notes;
    }
}
