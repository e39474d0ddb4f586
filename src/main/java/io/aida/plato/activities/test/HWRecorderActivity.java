/*
 * Shows a camera preview on a SurfaceView and records H.264 MPEG-4 video to a fixed file, toggled
 * by a button that RecordToggleListener handles. The surface callbacks drive the lifecycle.
 * surfaceCreated configures the camera and MediaRecorder once, guarded by prepared.
 * surfaceDestroyed releases both and clears the flag, so a new surface prepares again. recorder
 * and surfaceHolder are package-visible because the toggle listener starts, stops and re-prepares
 * through them.
 */
package io.aida.plato.activities.test;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ToggleButton;

import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.io.IOException;

public class HWRecorderActivity extends Activity implements SurfaceHolder.Callback {
    MediaRecorder recorder;
    SurfaceHolder surfaceHolder;
    private final String outputPath = "/mnt/sdcard/VGA_30fps_512vbrate.mp4";
    private Camera camera;
    private SurfaceView surfaceView;
    private View recordToggleButton;
    private boolean prepared;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hwrecorder);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        recordToggleButton = (ToggleButton) findViewById(R.id.toggleRecordingButton);
        recordToggleButton.setOnClickListener(new RecordToggleListener(this));
    }

    /**
     * Opens and unlocks the camera only when none is held, so re-preparing after a reset reuses
     * it; unlocking lets MediaRecorder take the camera. The setters keep MediaRecorder's required
     * order: source, then output format, then encoder settings. 512 * 1000 is 512000 bits per
     * second, at 30 frames per second and 640 by 480.
     */
    final void prepareRecorder(Surface surface) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            camera.unlock();
        }
        if (recorder == null)
            recorder = new MediaRecorder();
        recorder.setPreviewDisplay(surface);
        recorder.setCamera(camera);
        recorder.setVideoSource(MediaRecorder.VideoSource.DEFAULT);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setVideoEncodingBitRate(512 * 1000);
        recorder.setVideoFrameRate(30);
        recorder.setVideoSize(640, 480);
        recorder.setOutputFile(outputPath);
        try {
            recorder.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // prepared is set even when prepare threw IllegalStateException; an IOException leaves the
        // method before this line.
        prepared = true;
    }

    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (!prepared) {
                prepareRecorder(surfaceHolder.getSurface());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseRecorder();
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Resets before releasing the recorder, then frees the camera; nulling both and clearing
     * prepared makes the next surfaceCreated open fresh ones.
     */
    private void releaseRecorder() {
        recorder.reset();
        recorder.release();
        camera.release();
        recorder = null;
        camera = null;
        prepared = false;
    }
}
