/* Stand-in for the YouTube Android Player API (YouTubeAndroidPlayerApi.jar, no Maven artifact; the
 * real player is a service of the YouTube app on a device). No video is fetched or played: the
 * player keeps the cued video id and its state, reports the state changes to its listeners on the
 * main looper, and the fragment shows the state as text. */
package com.google.android.youtube.player;

/** Why a player could, or could not, be initialised. */
public enum YouTubeInitializationResult {
    SUCCESS,
    INTERNAL_ERROR,
    UNKNOWN_ERROR,
    SERVICE_MISSING,
    SERVICE_VERSION_UPDATE_REQUIRED,
    SERVICE_DISABLED,
    SERVICE_INVALID,
    ERROR_CONNECTING_TO_SERVICE,
    CLIENT_LIBRARY_UPDATE_REQUIRED,
    NETWORK_ERROR,
    DEVELOPER_KEY_INVALID,
    INVALID_APPLICATION_SIGNATURE;

    /** True for the failures a user can fix (installing or enabling the YouTube app). */
    public boolean isUserRecoverableError() {
        return this == SERVICE_MISSING || this == SERVICE_VERSION_UPDATE_REQUIRED
                || this == SERVICE_DISABLED || this == SERVICE_INVALID;
    }
}
