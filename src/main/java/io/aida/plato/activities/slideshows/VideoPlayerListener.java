/*
 * Receives the outcome of starting a YouTube player for one SlideFragment slide. On success it
 * hands the player to the fragment, swaps the image view for the player layout, starts the video
 * and attaches FullscreenListener and PlayerStateListener, which share this object's fullscreen
 * flag. On failure it shows the result as a toast.
 */
package io.aida.plato.activities.slideshows;

import android.view.View;

import io.aida.plato.utils.ToastUtils;

class VideoPlayerListener implements com.google.android.youtube.player.YouTubePlayer.OnInitializedListener {

    final SlideFragment fragment;
    final String videoId;
    /**
     * Written by FullscreenListener and read by PlayerStateListener; it stays false until the
     * player first reports fullscreen.
     */
    boolean fullscreen;

    VideoPlayerListener(SlideFragment slideFragment, String videoId) {
        this.fragment = slideFragment;
        this.videoId = videoId;
    }

    @Override
    public void onInitializationSuccess(com.google.android.youtube.player.YouTubePlayer.Provider provider, com.google.android.youtube.player.YouTubePlayer player, boolean wasRestored) {
        // Stored so the fragment's next showSlide can release it.
        this.fragment.youtubePlayer = player;
        fragment.contentImage.setVisibility(View.GONE);
        fragment.youtubeLayout.setVisibility(View.VISIBLE);
        // A restored player keeps its own video and position, so the video is cued and played only
        // on a fresh start.
        if (!wasRestored) {
            player.cueVideo(videoId);
            player.play();
        }
        player.setOnFullscreenListener(new FullscreenListener(this));
        player.setPlayerStateChangeListener(new PlayerStateListener(this));
    }

    @Override
    public void onInitializationFailure(com.google.android.youtube.player.YouTubePlayer.Provider provider, com.google.android.youtube.player.YouTubeInitializationResult errorReason) {
        String errorMessage = errorReason.toString();
        ToastUtils.show(fragment.getActivity(), errorMessage);
    }
}
