/*
 * Checks that notes written on an event stay on the device. After an RSVP, the Notes card opens
 * EventNotesModalActivity, and a text note, a photo note and an audio note are added through the
 * fragment's fields. The server's request count is taken before the first note and handed to
 * assertNotesKeptOnDevice with the notes stored for event 2092.
 */
package io.aida.plato.activities.event_calendars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import io.aida.plato.AppTestCase;
import io.aida.plato.app.R;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 42 (event notes) from the app's start: after an RSVP, the event's Notes card opens the notes
 * screen, where a text, a photo and an audio note are kept on the device only.
 */
public class EventNotesFragmentTest extends AppTestCase {

    @Test
    public void textPhotoAndAudioNotesAreKeptOnTheDevice() throws Exception {
        // Camera and audio permissions are granted up front, so the photo and recording paths can
        // start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        installMediaScanner();
        Activity detail = openEvent("ann@example.com", "Startup pitches");
        click(detail.findViewById(R.id.rsvp));
        assertTrue(app.waitFor(() -> server.list("feature_selections/209/events/2092/rsvps").size() == 1, TIMEOUT));
        click(detail.findViewById(R.id.notes_card));
        Activity notes = app.follow(TIMEOUT);
        assertTrue(notes instanceof EventNotesModalActivity);
        // cameraButton being set shows the fragment's views are bound before any field is used.
        assertTrue(app.waitFor(() -> fragment(notes, EventNotesFragment.class) != null
                && fragment(notes, EventNotesFragment.class).cameraButton != null, TIMEOUT));
        EventNotesFragment fragment = fragment(notes, EventNotesFragment.class);
        // Baseline count; any request sent while notes are added would raise it.
        int requests = server.requests().size();

        fragment.noteInput.setText("Talk to the second team");
        // The DONE editor action submits the typed text as a note.
        fragment.noteInput.onEditorAction(EditorInfo.IME_ACTION_DONE);

        File photo = takeNotePhoto(notes, fragment.cameraButton);

        click(fragment.micButton);
        grantThroughDexter();
        // The recording panel must be showing before the done button is tapped.
        assertEquals(View.VISIBLE, fragment.recordingContainer.getVisibility());
        click(fragment.doneRecordingButton);
        app.idleFor(1000);

        assertNotesKeptOnDevice(fragment.notesStore.find("2092"), fragment.notesList, "Talk to the second team", photo, requests);
    }

}
