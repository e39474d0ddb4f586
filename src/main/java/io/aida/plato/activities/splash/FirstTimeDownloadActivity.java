/*
 * Makes sure a level's content is on the device before the splash flow moves on. On each resume,
 * startDownload takes one of three paths: it posts LevelReadyEvent when the cached config reports
 * ready, it runs a ContentDownloadTask for missing files, or, when no config is cached or a reload
 * was requested, it loads the latest config through ContentReadyCallback, which then runs the
 * download. Both download paths end in proceed, which routes to the image rotation screen. A
 * failed config load shows the retry button, whose listener calls startDownload again.
 */
package io.aida.plato.activities.splash;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.aida.plato.Plato;
import io.aida.plato.activities.base.BaseActivity;
import io.aida.plato.assessments.AppConfig;
import io.aida.plato.data.ConfigStore;
import io.aida.plato.utils.StringUtils;
import io.aida.plato.app.R;

public class FirstTimeDownloadActivity extends BaseActivity {

    private ImageView splashImage;
    private TextView messageView;
    private ProgressBar progressBar;
    private Button retryButton;
    /**
     * Package-visible so ContentReadyCallback can store the task it starts.
     */
    ContentDownloadTask downloadTask;
    /**
     * Read from the reload extra that SplashNavigator's reload intent sets; true forces a fresh
     * config load even when one is cached.
     */
    private boolean reloadRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Plato.setCurrentLevel(level);

        this.reloadRequested = getIntent().getExtras().getBoolean("reload", false);
        setContentView(R.layout.first_time_download);

        // Views must be found before setupViews changes their visibility and listeners.
        bindViews();
        setupViews();
    }

    private void setupViews() {
        progressBar.setVisibility(View.INVISIBLE);
        retryButton.setVisibility(View.INVISIBLE);
        retryButton.setOnClickListener(new RetryClickListener(this));

        // In author builds the layout's image is cleared and replaced from the cached config's
        // splash URL when one is present.
        if(io.aida.plato.AppConfig.isAuthor()) {
            splashImage.invalidate();
            splashImage.setImageBitmap(null);
            ConfigStore contentRepository = level.createDashboard(this);
            AppConfig config = contentRepository.getCurrent();
            if(config != null && StringUtils.hasText(config.getSplashImageUrl())) {
                Picasso.with(this).load(config.getSplashImageUrl()).into(splashImage);
            }
        }

    }

    private void bindViews() {
        messageView = (TextView) findViewById(R.id.message);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        retryButton = (Button) findViewById(R.id.retry);
        splashImage = (ImageView) findViewById(R.id.splash_image);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen starts the content check again.
        startDownload();
    }

    final void startDownload(){
        messageView.setText("Please wait while we download content.");
        retryButton.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        ConfigStore contentStore = level.createDashboard(this);
        AppConfig config = contentStore.getCurrent();
        if(!this.reloadRequested && config != null) {
            if(config.isReady(1)){
                //simply trigger LevelReadyEvent
                de.greenrobot.event.EventBus.getDefault().post(new LevelReadyEvent(level));
            } else {
                if (config.needsUpdate(1)) {}
                //check for missing files and download them
                downloadTask = new ContentDownloadTask(this, level, new ContentLoadCallback(this));
                downloadTask.execute(0);
            }
        } else {
            //load latest config
            contentStore.loadSettings(new ContentReadyCallback(this));
        }
    }

    final void showError() {
        messageView.setText("Something went wrong while fetching content. Please ensure internet connectivity and retry");
        progressBar.setVisibility(View.INVISIBLE);
        retryButton.setVisibility(View.VISIBLE);
    }

    void proceed(boolean success) {
        SplashNavigator.route(SplashNavigator.routeRotation, this, level);
    }
}
