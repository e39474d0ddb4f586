package io.aida.plato.activities.event_calendars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import io.aida.plato.AppRunner;
import io.aida.plato.AppTestCase;
import io.aida.plato.app.R;
import io.aida.plato.assessments.Note;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 42 (event notes) from the app's start: after an RSVP, the event's Notes card opens the notes
 * screen, where a text, a photo and an audio note are kept on the device only.
 */
public class EventNotesFragmentTest extends AppTestCase {

    @Test
    public void textPhotoAndAudioNotesAreKeptOnTheDevice() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        installMediaScanner();
        Activity detail = openEvent("ann@example.com", "Startup pitches");
        click(detail.findViewById(R.id.rsvp));
        assertTrue(app.waitFor(() -> server.list("feature_selections/209/events/2092/rsvps").size() == 1, TIMEOUT));
        click(detail.findViewById(R.id.notes_card));
        Activity notes = app.follow(TIMEOUT);
        assertTrue(notes instanceof EventNotesModalActivity);
        assertTrue(app.waitFor(() -> fragment(notes, EventNotesFragment.class) != null
                && fragment(notes, EventNotesFragment.class).cameraButton != null, TIMEOUT));
        EventNotesFragment fragment = fragment(notes, EventNotesFragment.class);
        int requests = server.requests().size();

        fragment.noteInput.setText("Talk to the second team");
        fragment.noteInput.onEditorAction(EditorInfo.IME_ACTION_DONE);

        click(fragment.cameraButton);
        grantThroughDexter();
        Intent camera = shadowOf(notes).getNextStartedActivityForResult().intent;
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        png(photo, 800, 600);
        shadowOf(notes).receiveResult(camera, Activity.RESULT_OK, null);

        click(fragment.micButton);
        grantThroughDexter();
        assertEquals(View.VISIBLE, fragment.recordingContainer.getVisibility());
        click(fragment.doneRecordingButton);
        app.idleFor(1000);

        List<Note> stored = fragment.notesStore.find("2092");
        assertEquals(3, stored.size());
        assertEquals("Talk to the second team", stored.get(0).getText());
        assertEquals(photo.getAbsolutePath(), stored.get(1).getImagePath());
        assertTrue(new File(stored.get(2).getAudioPath()).exists());
        RecyclerView list = fragment.notesList;
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(AppRunner.visibleText(list).contains("Talk to the second team"));
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image).getVisibility());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.audio_player_container).getVisibility());
        for (String request : server.requests().subList(requests, server.requests().size())) {
            assertFalse(request, request.contains("note"));
        }
    }

}
