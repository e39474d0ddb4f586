/* Stand-in for AudioWife (nl.changer.audiowife, coordinates net.the4thdimension:audio-wife, not
 * served on Maven Central): a MediaPlayer wrapper with a default play/pause + seek bar UI. The UI
 * is built in code (the library's layout resource is not available). */
package nl.changer.audiowife;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * Plays one audio Uri. {@link #init(Context, Uri)} prepares a MediaPlayer for it;
 * {@link #useDefaultUi(ViewGroup, LayoutInflater)} adds a play/pause button, a seek bar and a
 * "position / length" text to a container and keeps them in step with the player;
 * {@link #release()} frees the player and takes the UI out of its container. When the Uri cannot
 * be opened the controls are shown disabled.
 */
public class AudioWife {

    private static final int PROGRESS_UPDATE_MS = 1000;

    private static AudioWife instance;

    private final Handler progressHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private ViewGroup playerContainer;
    private View playerUi;
    private ImageButton playPauseButton;
    private SeekBar seekBar;
    private TextView timeView;

    private final Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            showProgress();
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                progressHandler.postDelayed(this, PROGRESS_UPDATE_MS);
            }
        }
    };

    public AudioWife() {
    }

    /** The shared instance, for apps that play one audio at a time. */
    public static AudioWife getInstance() {
        if (instance == null) {
            instance = new AudioWife();
        }
        return instance;
    }

    /** Prepares a player for {@code uri}, freeing any earlier one. */
    public AudioWife init(Context context, Uri uri) {
        if (uri == null) {
            throw new IllegalArgumentException("Uri cannot be null");
        }
        releasePlayer();
        mediaPlayer = MediaPlayer.create(context, uri);
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    progressHandler.removeCallbacks(updateProgress);
                    mp.seekTo(0);
                    showProgress();
                    showPlayButton();
                }
            });
        }
        bindUi();
        return this;
    }

    /** Adds the default controls to {@code playerContainer}. */
    public AudioWife useDefaultUi(ViewGroup playerContainer, LayoutInflater inflater) {
        if (playerContainer == null) {
            throw new NullPointerException("Player container cannot be null");
        }
        if (inflater == null) {
            throw new IllegalArgumentException("Inflater cannot be null");
        }
        removeUi();
        Context context = inflater.getContext();

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);

        playPauseButton = new ImageButton(context);
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying()) {
                    pause();
                } else {
                    play();
                }
            }
        });
        row.addView(playPauseButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && mediaPlayer != null) {
                    mediaPlayer.seekTo(progress);
                    showTime();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                progressHandler.removeCallbacks(updateProgress);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (isPlaying()) {
                    progressHandler.post(updateProgress);
                }
            }
        });
        row.addView(seekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        timeView = new TextView(context);
        row.addView(timeView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        this.playerContainer = playerContainer;
        this.playerUi = row;
        playerContainer.addView(row, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bindUi();
        return this;
    }

    /** Starts or resumes playback. */
    public void play() {
        if (mediaPlayer == null || mediaPlayer.isPlaying()) {
            return;
        }
        mediaPlayer.start();
        showPauseButton();
        progressHandler.removeCallbacks(updateProgress);
        progressHandler.post(updateProgress);
    }

    /** Pauses playback. */
    public void pause() {
        if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
            return;
        }
        mediaPlayer.pause();
        progressHandler.removeCallbacks(updateProgress);
        showProgress();
        showPlayButton();
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /** Frees the player and takes the default UI out of its container. */
    public void release() {
        releasePlayer();
        removeUi();
    }

    private void releasePlayer() {
        progressHandler.removeCallbacks(updateProgress);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void removeUi() {
        if (playerContainer != null && playerUi != null) {
            playerContainer.removeView(playerUi);
        }
        playerContainer = null;
        playerUi = null;
        playPauseButton = null;
        seekBar = null;
        timeView = null;
    }

    private void bindUi() {
        if (playerUi == null) {
            return;
        }
        boolean ready = mediaPlayer != null;
        playPauseButton.setEnabled(ready);
        seekBar.setEnabled(ready);
        seekBar.setMax(ready ? mediaPlayer.getDuration() : 0);
        if (isPlaying()) {
            showPauseButton();
        } else {
            showPlayButton();
        }
        showProgress();
    }

    private void showPlayButton() {
        if (playPauseButton != null) {
            playPauseButton.setImageResource(android.R.drawable.ic_media_play);
            playPauseButton.setContentDescription("Play");
        }
    }

    private void showPauseButton() {
        if (playPauseButton != null) {
            playPauseButton.setImageResource(android.R.drawable.ic_media_pause);
            playPauseButton.setContentDescription("Pause");
        }
    }

    private void showProgress() {
        if (seekBar != null) {
            seekBar.setProgress(mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0);
        }
        showTime();
    }

    private void showTime() {
        if (timeView == null) {
            return;
        }
        int position = mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
        int length = mediaPlayer != null ? mediaPlayer.getDuration() : 0;
        timeView.setText(formatTime(position) + " / " + formatTime(length));
    }

    private static String formatTime(int millis) {
        int seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
