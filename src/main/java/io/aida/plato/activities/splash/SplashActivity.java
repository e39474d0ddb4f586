/*
 * Shows the splash screen, playing an optional GIF resource named splash_gif, and after a delay
 * runs SplashTimeoutTask to choose the next screen.
 */
package io.aida.plato.activities.splash;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import io.aida.plato.utils.ToastUtils;
import io.aida.plato.app.R;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class SplashActivity extends Activity {

    /**
     * Default wait of 2000 ms, kept when no GIF exists or it fails to load.
     */
    private int splashDelayMs = 2000;
    private int gifResId;
    private GifImageView gifView;
    private GifDrawable gifDrawable;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        gifView = (GifImageView) findViewById(R.id.splash_gif);
        gifResId = getResources().getIdentifier("splash_gif", "drawable", getPackageName());

        // getIdentifier returns 0 when no such drawable exists, so builds without the GIF skip it.
        if(gifResId != 0) {
            try {
                gifDrawable = new GifDrawable(getResources(), gifResId);
                gifView.setBackground(gifDrawable);
                // The wait becomes one pass of the GIF, so the handoff happens as the animation
                // ends.
                splashDelayMs = gifDrawable.getDuration();
                gifView.setVisibility(View.VISIBLE);
                gifDrawable.start();
            } catch (IOException e) {
                ToastUtils.showToast(getApplication(), "Error Loading Gif");
            }
        }
        new Handler().postDelayed(new SplashTimeoutTask(this), splashDelayMs);
    }
}
