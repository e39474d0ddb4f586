/* Stand-in for the YouTube Android Player API (YouTubeAndroidPlayerApi.jar, no Maven artifact; the
 * real player is a service of the YouTube app on a device). No video is fetched or played: the
 * player keeps the cued video id and its state, reports the state changes to its listeners on the
 * main looper, and the fragment shows the state as text. */
package com.google.android.youtube.player;

/** Controls a player; its listeners are told about fullscreen and playback changes. */
public interface YouTubePlayer {

    /** Told the outcome of Provider.initialize. */
    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }

    /** Something that can initialise a player, e.g. YouTubePlayerSupportFragment. */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    /** Told when the player enters or leaves fullscreen. */
    interface OnFullscreenListener {
        void onFullscreen(boolean isFullscreen);
    }

    /** Told about the loading and playing of videos. */
    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    /** Why a video could not be played. */
    enum ErrorReason {
        EMBEDDING_DISABLED,
        BLOCKED_FOR_APP,
        NOT_PLAYABLE,
        NETWORK_ERROR,
        UNAUTHORIZED_OVERLAY,
        PLAYER_VIEW_TOO_SMALL,
        PLAYER_VIEW_NOT_VISIBLE,
        EMPTY_PLAYLIST,
        AUTOPLAY_DISABLED,
        USER_DECLINED_RESTRICTED_CONTENT,
        USER_DECLINED_HIGH_BANDWIDTH,
        UNEXPECTED_SERVICE_DISCONNECTION,
        INTERNAL_ERROR,
        UNKNOWN
    }

    /** Loads the video's thumbnail and metadata without playing it. */
    void cueVideo(String videoId);

    /** Plays the cued video. */
    void play();

    /** True while the video plays. */
    boolean isPlaying();

    /** Enters or leaves fullscreen, telling the OnFullscreenListener. */
    void setFullscreen(boolean fullscreen);

    void setOnFullscreenListener(OnFullscreenListener listener);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    /** Frees the player; any later call throws IllegalStateException. */
    void release();
}
