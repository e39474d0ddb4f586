/*
 * Plays one sine tone on loop through a static 8-bit mono AudioTrack. writeTone fills the track
 * with whole periods and records loopLength; playLoop must follow to reload that data and loop it
 * until stopPlayback.
 */
package io.aida.plato.activities.test;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public class TonePlayer {
    private final SoundEmitterActivity activity;
    private final int sampleRate = 44100;
    private final int durationMs = 200;
    /**
     * Also passed as the track's buffer size in bytes, which caps each tone at 220 samples.
     */
    private final int frequency = 220;
    private AudioTrack track;
    private int loopLength;

    public TonePlayer(SoundEmitterActivity activity) {
        this.activity = activity;
        track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_8BIT, frequency, AudioTrack.MODE_STATIC);
    }

    public void writeTone(double frequency) {
        // whole number of wave periods that fit into the static buffer
        loopLength = (int) ((int) (this.frequency * frequency / sampleRate) * (double) sampleRate / frequency);
        // For 1000 Hz, 220 * 1000 / 44100 is 4.99, truncated to 4 periods, and 4 * 44100 / 1000 is
        // 176.4, so loopLength is 176. Below about 200.5 Hz no full period fits and loopLength is
        // 0.
        byte[] sample = new byte[loopLength];
        for (int i = 0; i != loopLength; i++) {
            double theta = i * (1.0 / sampleRate) * 2 * Math.PI * frequency;
            // Scaling by 127 around the 8-bit midpoint of 128 keeps every sample inside unsigned byte range.
            sample[i] = (byte) (128 + 127 * Math.sin(theta));
        }
        track.write(sample, 0, sample.length);
    }

    public void playLoop() {
        track.reloadStaticData();
        // A loop count of -1 repeats samples 0 to loopLength until stop is called.
        track.setLoopPoints(0, loopLength, -1);
        track.play();
    }

    public void stopPlayback() {
        track.stop();
    }
}
