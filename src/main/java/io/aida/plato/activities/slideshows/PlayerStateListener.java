/*
 * Watches playback of the current slide's video and moves to the next slide when the video ends,
 * unless the player is fullscreen; the other state callbacks do nothing.
 */
package io.aida.plato.activities.slideshows;

class PlayerStateListener implements com.google.android.youtube.player.YouTubePlayer.PlayerStateChangeListener {

    final VideoPlayerListener listener;

    PlayerStateListener(VideoPlayerListener videoPlayerListener) {
        this.listener = videoPlayerListener;
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onAdStarted() {

    }

    @Override
    public void onVideoStarted() {

    }

    @Override
    public void onVideoEnded() {
        // FullscreenListener keeps this flag on the same VideoPlayerListener. Advancing would go
        // through showSlide, which releases this player while it fills the screen.
        if(!listener.fullscreen) {
            listener.fragment.showNextSlide();
        }
    }

    @Override
    public void onError(com.google.android.youtube.player.YouTubePlayer.ErrorReason error) {

    }

    @Override
    public void onLoaded(String s) {

    }
}
