/*
 * Shows and records the notes for one session. onCreate rebuilds the session and an ItemStore from
 * the arguments, and setupViews installs either the note listeners or a login gate. Those
 * listeners call back into startRecording, stopRecording and takePhoto, and every saved note ends
 * in loadNotesIfLoggedIn, which rebuilds the list. pendingFile is the shared capture state: it is
 * set when an audio or image file is created, kept across recreation through the saved state, and
 * cleared once its note is saved or the recording is canceled.
 */
package io.aida.plato.activities.agenda;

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
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.Note;
import io.aida.plato.assessments.NoteList;
import io.aida.plato.assessments.Session;
import io.aida.plato.components.images.BitmapScaler;
import io.aida.plato.data.ItemStore;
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

public class SessionNotesFragment extends BaseFragment {

    Session session;
    RecyclerView notesList;
    NoteCardAdapter adapter;
    EditText noteInput;
    View editContainer, recordingContainer;
    ImageView micButton, cameraButton, doneButton, cancelButton;
    NoteList notes = new NoteList();
    ItemStore notesStore;
    /**
     * The file the recorder or camera app is writing to. The done and cancel listeners and
     * onActivityResult read and clear it.
     */
    File pendingFile;
    /**
     * Set only between a successful prepare in startRecording and stopRecording or onDestroy.
     */
    private MediaRecorder recorder = null;
    private MediaPlayer player = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring pendingFile lets onActivityResult still find a photo taken while the fragment
        // was recreated, because the camera app writes straight into that file.
        pendingFile = FileUtils.getFile(savedInstanceState, "pending_file");
        Bundle b = getArguments();
        String featureId = b.getString("feature_id");
        session = new Session(JsonUtils.parse(b.getString("session")));
        notesStore = new ItemStore(getActivity(), featureId, level);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        FileUtils.putFile(outState, "pending_file", pendingFile);
    }

    @Override
    public void loadData() {

    }

    /**
     * Rebuilds the list through NotesLoadedCallback only when AccessChecker finds a logged-in
     * user. It runs when the view is ready and after each saved note.
     */
    final void loadNotesIfLoggedIn() {
        AccessChecker.runIfLoggedIn(getActivity(), new NotesLoadedCallback(this));
    }

    @Override
    public void initViews() {
        notesList = (RecyclerView) getView().findViewById(R.id.list);
        noteInput = (EditText) getView().findViewById(R.id.text);
        micButton = (ImageView) getView().findViewById(R.id.mic);
        cameraButton = (ImageView) getView().findViewById(R.id.camera);
        doneButton = (ImageView) getView().findViewById(R.id.done_recording);
        cancelButton = (ImageView) getView().findViewById(R.id.cancel_recording);
        editContainer = getView().findViewById(R.id.edit_container);
        recordingContainer = getView().findViewById(R.id.recording_container);
    }

    @Override
    public void setupViews() {
        recordingContainer.setVisibility(View.GONE);
        AccessChecker.runIfLoggedInElse(getActivity(), new NoteInputSetupCallback(this), new LoginGateCallback(this));
    }

    /**
     * Runs after audio permission is granted. It shows the recording panel and records the
     * microphone into a new 3GP file as AMR narrowband.
     */
    final void startRecording() {
        editContainer.setVisibility(View.GONE);
        recordingContainer.setVisibility(View.VISIBLE);

        try {
            pendingFile = createAudioFile(FileUtils.getMediaDir(getActivity(), level));
        } catch (IOException e) {
            ToastUtils.show(getActivity(), "Cannot create local space for audio note");
            return;
        }

        // MediaRecorder needs this order: audio source, output format, output file and encoder,
        // then prepare before start.
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setOutputFile(pendingFile.getAbsolutePath());
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

        try {
            recorder.prepare();
        } catch (IOException e) {
            Log.e("SessionNotesFragment", "prepare() failed");
            recorder.release();
            recorder = null;
            pendingFile = null;
            recordingContainer.setVisibility(View.GONE);
            editContainer.setVisibility(View.VISIBLE);
            return;
        }

        recorder.start();
    }

    /**
     * Requires a running recorder. The done and cancel listeners call this before they save or
     * delete pendingFile.
     */
    final void stopRecording() {
        recorder.stop();
        recorder.release();
        recorder = null;
    }

    @Override
    public void onDestroy() {
        // Frees a recorder that is still open when the fragment goes away.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        super.onDestroy();
    }

    /**
     * Runs after camera permission is granted. Through EXTRA_OUTPUT the camera app is told to
     * write the full photo into a new, empty .png file.
     */
    final void takePhoto() {
        try {
            pendingFile = createImageFile(FileUtils.getMediaDir(getActivity(), level));
        } catch (IOException e) {
            ToastUtils.show(getActivity(), "Cannot create local space for image note");
            return;
        }

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        new IntentBuilder(takePictureIntent)
                .put(MediaStore.EXTRA_OUTPUT, Uri.fromFile(pendingFile))
                .build();

        // Starting from the parent fragment when nested, and otherwise from the activity, decides
        // which host receives the result. SessionNotesModalActivity forwards its results to this
        // fragment's onActivityResult.
        if (getParentFragment() != null)
            getParentFragment().startActivityForResult(takePictureIntent, RequestCodes.TAKE_PHOTO);
        else
            getActivity().startActivityForResult(takePictureIntent, RequestCodes.TAKE_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Skips results that arrive before the views exist, since saving ends with a snackbar on
        // getView().
        if (!isViewReady())
            return;

        if (requestCode == RequestCodes.TAKE_PHOTO) {
            // the photo is written to pendingFile, so the result intent may be null
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // The photo is decoded from pendingFile, downscaled and written back over the
                    // same file. The note stores that file's path.
                    Bitmap originalBitmap = BitmapFactory.decodeFile(pendingFile.getAbsolutePath());
                    this.savePhoto(originalBitmap);
                    JSONObject noteObj = new JsonBuilder()
                            .put("text", "")
                            .put("photo", pendingFile.getAbsolutePath())
                            .put("time", new Date().getTime() / 1000)
                            .put("item_id", session.getId())
                            .build();
                    notesStore.add(new Note(noteObj));
                    Snackbar.make(getView(), "Note Saved", Snackbar.LENGTH_LONG).show();
                    loadNotesIfLoggedIn();
                    pendingFile = null;
                } catch (IOException e) {
                    ToastUtils.show(getActivity(), "Setting photo failed");
                    e.printStackTrace();
                }
            } else {
                ToastUtils.show(getActivity(), "Taking photo failed");
            }
        }
    }

    /**
     * Overwrites pendingFile with the bitmap as scaled by a BitmapScaler built with 640, and
     * returns the scaled bitmap.
     */
    private Bitmap savePhoto(Bitmap originalBitmap) throws IOException {
        BitmapScaler scalingProcessor = new BitmapScaler(640);
        Bitmap scaledBitmap = scalingProcessor.scale(originalBitmap);
        FileUtils.saveBitmap(scaledBitmap, pendingFile.getAbsoluteFile());
        return scaledBitmap;
    }

    /**
     * A random UUID name gives each capture its own file. createNewFile reserves the empty file,
     * and its IOException reaches the caller's toast.
     */
    private File createImageFile(File mediaDir) throws IOException {
        File file = new File(mediaDir, UUID.randomUUID().toString() + ".png");
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    /**
     * Same pattern with a .3gp name, to match the THREE_GPP output format.
     */
    private File createAudioFile(File mediaDir) throws IOException {
        File file = new File(mediaDir, UUID.randomUUID().toString() + ".3gp");
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    @Override
    public void bindData() {
        themeColors.applyTo(editContainer);
        themeColors.applyTo(recordingContainer);
        themeColors.applyToTextViews(Arrays.<TextView>asList(noteInput));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.session_notes;
    }

    @Override
    protected void onViewReady() {
        loadNotesIfLoggedIn();
        runRefresh();
    }
}
