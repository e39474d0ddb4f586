/*
 * Opens the two test screens directly by intent and checks them through Robolectric shadows. Audio
 * written to the shadow AudioTrack is copied into a byte buffer by a listener that the tone test
 * registers and that is removed after every test. The recorder test calls the surface callbacks
 * itself, then reads state and settings from the recorder's ShadowMediaRecorder.
 */
package io.aida.plato.activities.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaRecorder;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;

import io.aida.plato.AppTestCase;
import io.aida.plato.app.R;

import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Job 64: the two test screens, which nothing in the app starts (the manifest declares them and
 * they need no level): the tone generator and the camera recorder.
 */
public class TestScreensTest extends AppTestCase {

    /**
     * Collects every byte the tone screen writes to its AudioTrack while the listener is
     * registered.
     */
    private final ByteArrayOutputStream tone = new ByteArrayOutputStream();
    private final ShadowAudioTrack.OnAudioDataWrittenListener written = (track, data, format) -> tone.write(data, 0, data.length);

    /**
     * The shadow's listener registration is static, so removing it after each test keeps captured
     * audio from reaching later tests.
     */
    @After
    public void stopListening() {
        ShadowAudioTrack.removeAudioDataListener(written);
    }

    @Test
    public void toneGeneratorPlaysTheFrequencyUntilStopped() {
        ShadowAudioTrack.addAudioDataListener(written);
        SoundEmitterActivity screen = (SoundEmitterActivity) app.open(new Intent(RuntimeEnvironment.getApplication(), SoundEmitterActivity.class));
        EditText frequency = screen.findViewById(R.id.frequency);
        // The frequency is set before the first click, which starts playing.
        frequency.setText("1000");

        click(screen.findViewById(R.id.emitter));
        assertTrue(screen.playing);
        // While the tone plays, the frequency field is disabled, so it cannot be changed mid-tone.
        assertFalse(frequency.isEnabled());
        // 4 whole periods of 1000 Hz fit in the 220-byte buffer at 44100 Hz: 176 samples
        assertEquals(176, tone.size());
        // Sample n is 128 + 127·sin(2π·f·n/44100). For f = 1000 and n = 10 the angle is about
        // 1.425 rad and the sine about 0.989, giving 253.65. Java narrows that to int 253 and then
        // to byte -3.
        assertEquals((byte) (128 + 127 * Math.sin(2 * Math.PI * 1000 * 10 / 44100.0)), tone.toByteArray()[10]);

        // A second click on the same button stops playback and re-enables the field.
        click(screen.findViewById(R.id.emitter));
        assertFalse(screen.playing);
        assertTrue(frequency.isEnabled());
    }

    @Test
    public void recorderRecordsVgaVideoAndPreparesAgainAfterStop() {
        HWRecorderActivity screen = (HWRecorderActivity) app.open(new Intent(RuntimeEnvironment.getApplication(), HWRecorderActivity.class));
        SurfaceView surface = screen.findViewById(R.id.surfaceView);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(surface)).getFakeSurfaceHolder();
        // The test calls surfaceCreated on every registered callback itself. That is what makes
        // the screen set up its recorder, which the next checks find in the prepared state.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        ShadowMediaRecorder recorder = shadowOf(screen.recorder);
        assertEquals(ShadowMediaRecorder.STATE_PREPARED, recorder.getState());
        // The recorder is expected to write to a fixed path at 640×480 with the H.264 encoder.
        assertEquals("/mnt/sdcard/VGA_30fps_512vbrate.mp4", recorder.getOutputPath());
        assertEquals(640, recorder.getVideoWidth());
        assertEquals(480, recorder.getVideoHeight());
        assertEquals(MediaRecorder.VideoEncoder.H264, recorder.getVideoEncoder());

        // One click starts recording. The next click stops it, and the recorder is back in the
        // prepared state, ready for another take.
        click(screen.findViewById(R.id.toggleRecordingButton));
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        click(screen.findViewById(R.id.toggleRecordingButton));
        assertEquals(ShadowMediaRecorder.STATE_PREPARED, recorder.getState());
    }
}
