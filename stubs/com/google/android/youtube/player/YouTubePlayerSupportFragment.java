/* Stand-in for the YouTube Android Player API (YouTubeAndroidPlayerApi.jar, no Maven artifact; the
 * real player is a service of the YouTube app on a device). No video is fetched or played: the
 * player keeps the cued video id and its state, reports the state changes to its listeners on the
 * main looper, and the fragment shows the state as text. */
package com.google.android.youtube.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A support Fragment that provides a {@link YouTubePlayer}. The player is made once the fragment's
 * view exists and is handed to the OnInitializedListener on the main looper; a fragment recreated
 * from saved state gets its video back and reports wasRestored. The view is a FrameLayout with a
 * TextView showing the video id and the playback state. The player is released with the fragment.
 */
public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private static final String STATE_VIDEO_ID = "YouTubePlayerSupportFragment.videoId";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private YouTubePlayer.OnInitializedListener listener;
    private PlayerState player;
    private String restoredVideoId;
    private TextView stateText;

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (TextUtils.isEmpty(developerKey)) {
            throw new IllegalArgumentException("Developer key cannot be null or empty");
        }
        if (listener == null) {
            throw new NullPointerException("listener cannot be null");
        }
        this.listener = listener;
        if (stateText != null) {
            startPlayer();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            restoredVideoId = savedInstanceState.getString(STATE_VIDEO_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        stateText = new TextView(inflater.getContext());
        stateText.setGravity(Gravity.CENTER);
        frame.addView(stateText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        showState();
        if (listener != null && player == null) {
            startPlayer();
        }
        return frame;
    }

    private void startPlayer() {
        if (player != null) {
            return;
        }
        player = new PlayerState(new Runnable() {
            @Override
            public void run() {
                showState();
            }
        });
        final boolean restored = restoredVideoId != null;
        if (restored) {
            player.cueVideo(restoredVideoId);
        }
        final YouTubePlayer.OnInitializedListener target = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                target.onInitializationSuccess(YouTubePlayerSupportFragment.this, player, restored);
            }
        });
        showState();
    }

    private void showState() {
        if (stateText == null) {
            return;
        }
        if (player == null) {
            stateText.setText("YouTube player: not initialised");
        } else if (player.getVideoId() == null) {
            stateText.setText("YouTube player: " + player.getStage().label);
        } else {
            stateText.setText("YouTube video " + player.getVideoId() + ": " + player.getStage().label
                    + (player.isFullscreen() ? " (fullscreen)" : ""));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (player != null && player.getStage() != PlayerState.Stage.RELEASED && player.getVideoId() != null) {
            outState.putString(STATE_VIDEO_ID, player.getVideoId());
        }
    }

    @Override
    public void onDestroyView() {
        stateText = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }
}
