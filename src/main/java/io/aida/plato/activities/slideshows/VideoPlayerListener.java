package io.aida.plato.activities.slideshows;

import android.view.View;

import io.aida.plato.utils.ToastUtils;

/**
 * Handles player setup for one video id. Holds the fullscreen flag that PlayerStateListener reads.
 */
class VideoPlayerListener implements com.google.android.youtube.player.f_2 {

    final SlideFragment fragment;
    final String videoId;
    boolean fullscreen;

    VideoPlayerListener(SlideFragment slideFragment, String videoId) {
        this.fragment = slideFragment;
        this.videoId = videoId;
    }

    @Override
    public void a(com.google.android.youtube.player.h provider, com.google.android.youtube.player.c_2 player, boolean wasRestored) {
        // Stored on the fragment so showSlide can reach this player when the slide changes.
        this.fragment.youtubePlayer = player;
        fragment.contentImage.setVisibility(View.GONE);
        fragment.youtubeLayout.setVisibility(View.VISIBLE);
        // A restored player is not given the video id again.
        if (!wasRestored) {
            player.a(videoId);
            player.b();
        }
        // Both listeners are attached on every init, whether restored or not.
        player.a(new FullscreenListener(this));
        player.a(new PlayerStateListener(this));
    }

    @Override
    public void a(com.google.android.youtube.player.h provider, com.google.android.youtube.player.b_2 errorReason) {
        // The error reason is shown as is; the image view stays visible.
        String errorMessage = errorReason.toString();
        ToastUtils.show(fragment.getActivity(), errorMessage);
    }
}
