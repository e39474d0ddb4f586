/* Stand-in for the YouTube Android Player API (YouTubeAndroidPlayerApi.jar, no Maven artifact; the
 * real player is a service of the YouTube app on a device). No video is fetched or played: the
 * player keeps the cued video id and its state, reports the state changes to its listeners on the
 * main looper, and the fragment shows the state as text. */
package com.google.android.youtube.player;

import android.os.Handler;
import android.os.Looper;

/**
 * The player that YouTubePlayerSupportFragment hands out. It keeps the cued video id and the
 * playback state; listener calls are posted to the main looper, so a listener set right after a
 * call (as in the real API, whose events arrive later from the service) still hears of it.
 */
final class PlayerState implements YouTubePlayer {

    /** Playback states, as shown in the fragment's text. */
    enum Stage {
        EMPTY("no video"),
        LOADING("loading"),
        CUED("cued"),
        PLAYING("playing"),
        RELEASED("released");

        final String label;

        Stage(String label) {
            this.label = label;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable onChange;
    private String videoId;
    private Stage stage = Stage.EMPTY;
    private boolean fullscreen;
    private OnFullscreenListener fullscreenListener;
    private PlayerStateChangeListener stateListener;

    PlayerState(Runnable onChange) {
        this.onChange = onChange;
    }

    String getVideoId() {
        return videoId;
    }

    Stage getStage() {
        return stage;
    }

    private void checkNotReleased() {
        if (stage == Stage.RELEASED) {
            throw new IllegalStateException("This YouTubePlayer has been released");
        }
    }

    private void moveTo(Stage next) {
        stage = next;
        onChange.run();
    }

    @Override
    public void cueVideo(final String id) {
        checkNotReleased();
        if (id == null) {
            throw new NullPointerException("videoId cannot be null");
        }
        videoId = id;
        moveTo(Stage.LOADING);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (stage == Stage.RELEASED || stateListener == null) {
                    return;
                }
                stateListener.onLoading();
            }
        });
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (stage == Stage.RELEASED || !id.equals(videoId)) {
                    return;
                }
                if (id.trim().isEmpty()) {
                    moveTo(Stage.EMPTY);
                    if (stateListener != null) {
                        stateListener.onError(ErrorReason.NOT_PLAYABLE);
                    }
                    return;
                }
                if (stage == Stage.LOADING) {
                    moveTo(Stage.CUED);
                }
                if (stateListener != null) {
                    stateListener.onLoaded(id);
                }
            }
        });
    }

    @Override
    public void play() {
        checkNotReleased();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (stage != Stage.CUED) {
                    if (stage == Stage.EMPTY && stateListener != null) {
                        stateListener.onError(ErrorReason.EMPTY_PLAYLIST);
                    }
                    return;
                }
                moveTo(Stage.PLAYING);
                if (stateListener != null) {
                    stateListener.onVideoStarted();
                }
            }
        });
    }

    @Override
    public boolean isPlaying() {
        checkNotReleased();
        return stage == Stage.PLAYING;
    }

    @Override
    public void setFullscreen(final boolean fullscreen) {
        checkNotReleased();
        if (this.fullscreen == fullscreen) {
            return;
        }
        this.fullscreen = fullscreen;
        onChange.run();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (fullscreenListener != null) {
                    fullscreenListener.onFullscreen(fullscreen);
                }
            }
        });
    }

    boolean isFullscreen() {
        return fullscreen;
    }

    @Override
    public void setOnFullscreenListener(OnFullscreenListener listener) {
        checkNotReleased();
        fullscreenListener = listener;
    }

    @Override
    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        checkNotReleased();
        stateListener = listener;
    }

    @Override
    public void release() {
        if (stage == Stage.RELEASED) {
            return;
        }
        fullscreenListener = null;
        stateListener = null;
        moveTo(Stage.RELEASED);
    }
}
