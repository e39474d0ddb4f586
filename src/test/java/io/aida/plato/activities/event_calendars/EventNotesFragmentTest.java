package io.aida.plato.activities.event_calendars;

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
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import io.aida.plato.AppRunner;
import io.aida.plato.AppTestCase;
import io.aida.plato.app.R;
import io.aida.plato.assessments.Note;

import java.io.File;
import java.io.FileOutputStream;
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
        assertTrue(app.waitFor(() -> notesFragment(notes) != null && notesFragment(notes).cameraButton != null, TIMEOUT));
        EventNotesFragment fragment = notesFragment(notes);
        int requests = server.requests().size();

        fragment.noteInput.setText("Talk to the second team");
        fragment.noteInput.onEditorAction(EditorInfo.IME_ACTION_DONE);

        click(fragment.cameraButton);
        grantThroughDexter();
        Intent camera = shadowOf(notes).getNextStartedActivityForResult().intent;
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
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



    private static EventNotesFragment notesFragment(Activity notes) {
        for (Fragment each : ((FragmentActivity) notes).getSupportFragmentManager().getFragments()) {
            if (each instanceof EventNotesFragment) {
                return (EventNotesFragment) each;
            }
        }
        return null;
    }

    /**
     * From the start, signed in: the calendar in Home's "More" group, the event's row; returns the
     * detail once it shows the event.
     */
    private Activity openEvent(String email, String title) {
        Activity home = startToHome(email, "1234");
        Activity modal = openFeature(home, "209");
        assertTrue(app.waitFor(() -> list(modal) != null && AppRunner.visibleText(list(modal)).contains("Welcome reception"), TIMEOUT));
        RecyclerView events = list(modal);
        for (int i = 0; find(events, title) == null && i < events.getAdapter().getItemCount(); i++) {
            events.scrollToPosition(i);
            app.idle();
        }
        View row = find(events, title);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        click(row);
        Activity detail = app.follow(TIMEOUT);
        assertTrue(app.waitFor(() -> detail.findViewById(R.id.rsvp) != null
                && AppRunner.visibleText(detail.findViewById(R.id.event_header)).contains(title), TIMEOUT));
        return detail;
    }

    private static RecyclerView list(Activity modal) {
        for (Fragment each : ((FragmentActivity) modal).getSupportFragmentManager().getFragments()) {
            if (each instanceof EventCalendarFragment && each.getView() != null) {
                return (RecyclerView) each.getView().findViewById(R.id.list);
            }
        }
        return null;
    }

    private static TextView find(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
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
