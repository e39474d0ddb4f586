package io.aida.plato.activities.slideshows;

class PlayerStateListener implements com.google.android.youtube.player.g {

    final VideoPlayerListener listener;

    PlayerStateListener(VideoPlayerListener videoPlayerListener) {
        this.listener = videoPlayerListener;
    }

    @Override
    public void a() {

    }

    @Override
    public void b() {

    }

    @Override
    public void c() {

    }

    @Override
    public void d() {
        // Auto-advance happens only outside fullscreen; in fullscreen the current slide stays put.
        if(!listener.fullscreen) {
            listener.fragment.showContentDelayed();
        }
    }

    @Override
    public void a(com.google.android.youtube.player.d_2 error) {

    }

    @Override
    public void a(String s) {

    }
}
