/*
 * Shows and records notes for one event: typed text, audio clips recorded with MediaRecorder, and
 * photos taken by a camera app. Each note is saved to notesStore as a Note that carries the
 * event's id as item_id. The event JSON and feature_id arrive in the arguments bundle. setupViews
 * hands the controls to NotesSetupCallback or GuestSetupCallback, and their listeners call back
 * into startRecording, stopRecording and capturePhoto. mediaFile is the shared state: it holds the
 * file being recorded or the photo target, survives recreation through the saved state, and is set
 * to null once its note is saved or canceled.
 */
package io.aida.plato.activities.event_calendars;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import io.aida.plato.activities.agenda.NoteCardAdapter;
import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.EventItemSession;
import io.aida.plato.assessments.Note;
import io.aida.plato.assessments.NoteList;
import io.aida.plato.components.images.BitmapScaler;
import io.aida.plato.data.EmptyTitleRepository;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;
import io.aida.plato.utils.AccessChecker;
import io.aida.plato.utils.FileUtils;
import io.aida.plato.utils.IntentBuilder;
import io.aida.plato.utils.JsonBuilder;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.utils.RequestCodes;
import io.aida.plato.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.UUID;

import org.json.JSONObject;

public class EventNotesFragment extends BaseFragment {


    RecyclerView notesList;
    EmptyTitleRepository notesStore;
    /**
     * Starts as an empty list, so the adapter has something to show before any load.
     */
    NoteList notes = new NoteList();
    NoteCardAdapter agendaHelper;
    EditText noteInput;
    EventItemSession event;
    ImageView micButton;
    ImageView cameraButton;
    View editContainer;
    /**
     * The pending audio or photo file. It is null when nothing is being captured, and the
     * recording and camera paths read it after they have set it.
     */
    File mediaFile;
    View recordingContainer;
    ImageView doneRecordingButton;
    ImageView cancelRecordingButton;

    /**
     * Non-null from the setup in startRecording until stopRecording or onDestroy releases it; a
     * failed prepare resets it to null.
     */
    private MediaRecorder recorder = null;
    private MediaPlayer player = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending photo or recording file after recreation, so a camera result that
        // arrives in a new instance still finds its target file.
        mediaFile = FileUtils.getFile(savedInstanceState, "media_file");
        Bundle bundle = getArguments();
        String featureId = bundle.getString("feature_id");
        this.event = new EventItemSession(JsonUtils.parse(bundle.getString("event")));
        notesStore = new EmptyTitleRepository(getActivity(), featureId, level);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves mediaFile under the same key that onCreate reads back.
        FileUtils.putFile(outState, "media_file", mediaFile);
    }

    @Override
    public void initViews() {
        notesList = (RecyclerView) getView().findViewById(R.id.list);
        noteInput = (EditText) getView().findViewById(R.id.text);
        micButton = (ImageView) getView().findViewById(R.id.mic);
        cameraButton = (ImageView) getView().findViewById(R.id.camera);
        doneRecordingButton = (ImageView) getView().findViewById(R.id.done_recording);
        cancelRecordingButton = (ImageView) getView().findViewById(R.id.cancel_recording);
        editContainer = getView().findViewById(R.id.edit_container);
        recordingContainer = getView().findViewById(R.id.recording_container);
    }

    @Override
    public void loadContent() {
    }

    @Override
    public void setupViews() {

        // The recording row starts hidden; startRecording shows it and the done or cancel
        // listeners hide it again.
        recordingContainer.setVisibility(View.GONE);
        // Guests get login prompts instead of the note controls
        AccessChecker.whenLoggedIn(getActivity(), new NotesSetupCallback(this), new GuestSetupCallback(this));
    }

    @Override
    public void bindData() {

        themeColors.apply(editContainer);
        themeColors.apply(recordingContainer);
        themeColors.apply(Arrays.asList(new TextView[]{noteInput}));
        noteInput.setHint(strings.get("eventcalendar.labels.notes_hint"));
    }

    /**
     * Every save path calls this afterward to refresh the list. It passes an AgendaSetupCallback
     * to AccessChecker.whenLoggedIn.
     */
    final void loadNotesIfLoggedIn() {
        AccessChecker.whenLoggedIn(getActivity(), new AgendaSetupCallback(this));
    }

    final void startRecording() {
        // The recording row is swapped in before the file and recorder are set up; the
        // prepare-failure branch below swaps the rows back.
        editContainer.setVisibility(View.GONE);
        recordingContainer.setVisibility(View.VISIBLE);

        try {
            // Creates a new random-named .3gp file in the notes directory for this level.
            mediaFile = this.createAudioFile(FileUtils.getNotesDir(getActivity(), level));
        } catch (IOException e) {
            ToastUtils.show(getActivity(), strings.get("eventcalendar.message.note_save_error"));
            return;
        }
        // MediaRecorder needs this order: audio source, then output format, then output file and
        // encoder, then prepare. AMR narrowband in a 3GPP container matches the .3gp extension.
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setOutputFile(mediaFile.getAbsolutePath());
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

        try {
            recorder.prepare();
        } catch (IOException e) {
            Log.e("EventNotesFragment", "prepare() failed");
            // Releases the native recorder and nulls the field, so onDestroy will not release it a
            // second time.
            recorder.release();
            recorder = null;
            recordingContainer.setVisibility(View.GONE);
            editContainer.setVisibility(View.VISIBLE);
            ToastUtils.show(getActivity(), strings.get("eventcalendar.message.note_save_error"));
            return;
        }
        // Recording runs until the done or cancel listener calls stopRecording.
        recorder.start();
    }

    /**
     * Precondition: a started recorder. The field is nulled after release, so a second call
     * without a new startRecording would hit a null recorder.
     */
    final void stopRecording() {
        recorder.stop();
        recorder.release();
        recorder = null;
    }

    @Override
    public void onDestroy() {
        // Releases a recorder that is still running when the fragment is destroyed mid-recording.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        super.onDestroy();
    }



    final void capturePhoto() {
        try {
            // Creates the .png target first; on failure the camera is never launched.
            mediaFile = this.createPhotoFile(FileUtils.getNotesDir(getActivity(), level));
        } catch (IOException e) {
            ToastUtils.show(getActivity(), strings.get("eventcalendar.message.note_save_error"));
            return;
        }
        // EXTRA_OUTPUT tells the camera app to write the full image to mediaFile's Uri instead of
        // returning a thumbnail.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        new IntentBuilder(takePictureIntent).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mediaFile)).build();

        // When this fragment is nested, the camera is launched from the parent fragment. Otherwise
        // it is launched from the activity, and EventNotesModalActivity forwards the result back
        // here.
        Fragment parent = getParentFragment();
        if (parent != null) {
            parent.startActivityForResult(takePictureIntent, RequestCodes.CAPTURE_IMAGE);
        } else {
            getActivity().startActivityForResult(takePictureIntent, RequestCodes.CAPTURE_IMAGE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are handled only when isViewReady() returns true. Other request codes are
        // ignored.
        if (isViewReady()) {
            if (requestCode == RequestCodes.CAPTURE_IMAGE) {
                // The photo is written to mediaFile; camera apps may return no data intent
                if (resultCode == Activity.RESULT_OK) {

                    try {
                        // Decodes the camera's full image, then savePhoto scales it and overwrites
                        // the same file.
                        Bitmap image = BitmapFactory.decodeFile(mediaFile.getAbsolutePath());
                        savePhoto(image);
                        JSONObject data_attrs = new JsonBuilder()
                                .put("text", "").put("photo", mediaFile.getAbsolutePath()).put("time", new Date().getTime() / 1000)
                                .put("item_id", event.getId()).build();
                        notesStore.save(new Note(data_attrs));
                        Snackbar.make(getView(), strings.get("eventcalendar.message.note_saved"), Snackbar.LENGTH_LONG).show();
                        loadNotesIfLoggedIn();
                        // Cleared only after the note is saved; the error paths leave mediaFile
                        // set.
                        mediaFile = null;
                    } catch (IOException e) {
                        ToastUtils.show(getActivity(), strings.get("eventcalendar.message.note_save_error"));
                        e.printStackTrace();
                    }
                } else {
                    // A canceled capture also shows the error toast, and the empty target file
                    // stays on disk.
                    ToastUtils.show(getActivity(), strings.get("eventcalendar.message.note_save_error"));
                }
            }
        }
    }

    /**
     * Scales the image with a BitmapScaler built with 640 and writes the result back over
     * mediaFile. The camera's original image is replaced.
     */
    private Bitmap savePhoto(Bitmap image) throws IOException {
        BitmapScaler scaler = new BitmapScaler(640);
        image = scaler.scale(image);
        FileUtils.saveBitmap(image, mediaFile.getAbsoluteFile());
        return image;
    }

    private File createPhotoFile(File folder) throws IOException {
        // Random UUID names keep files from colliding. mkdirs creates the notes directory if it is
        // missing, and createNewFile makes the empty file, throwing IOException on an I/O error.
        File file = new File(folder, UUID.randomUUID().toString() + ".png");
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;

    }

    private File createAudioFile(File folder) throws IOException {
        // Same scheme as createPhotoFile, with the .3gp extension that the recorder's output
        // format needs.
        File file = new File(folder, UUID.randomUUID().toString() + ".3gp");
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.event_notes;
    }

    @Override
    protected void loadData() {
        // Loads the notes list first, then runs the inherited refresh.
        loadNotesIfLoggedIn();
        runRefresh();
    }

}
