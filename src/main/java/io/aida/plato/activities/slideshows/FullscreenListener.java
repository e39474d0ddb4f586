/*
 * Reacts to the YouTube player entering or leaving fullscreen. It records the flag on the shared
 * VideoPlayerListener, where PlayerStateListener reads it, and sets the width and height on the
 * youtube layout's current layout params.
 */
package io.aida.plato.activities.slideshows;

import android.widget.RelativeLayout;

class FullscreenListener implements com.google.android.youtube.player.YouTubePlayer.OnFullscreenListener {

    final VideoPlayerListener listener;

    FullscreenListener(VideoPlayerListener videoPlayerListener) {
        this.listener = videoPlayerListener;
    }

    @Override
    public void onFullscreen(boolean isFullscreen) {

        // Stored first, so a video that ends while fullscreen does not advance the slide.
        listener.fullscreen = isFullscreen;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listener.fragment.youtubeLayout.getLayoutParams();
        // Fullscreen fills the parent in both directions; otherwise the width still fills and the
        // height wraps the player.
        if (isFullscreen) {
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        } else {
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        }
    }
}
