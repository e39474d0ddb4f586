/*
 * Shows the level's images one after another, each for rotationDelayMs, then hands off to the
 * author check route. showSlide draws one slide from the content directory and posts a
 * RotateNextSlideTask, which calls showSlide with the next index. The chain stops once the index
 * equals the list size or the directory cannot be opened.
 */
package io.aida.plato.activities.splash;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;

import io.aida.plato.AppConfig;
import io.aida.plato.activities.base.BaseLevelActivity;
import io.aida.plato.assessments.ImageList;
import io.aida.plato.data.ConfigStore;
import io.aida.plato.utils.ImageDisplayUtils;
import io.aida.plato.utils.FileUtils;
import io.aida.plato.app.R;

import java.io.File;
import java.io.IOException;

public class ImageRotationActivity extends BaseLevelActivity{

    private ImageView imageView;
    /**
     * 1500 ms per slide; a list of 4 images takes about 6 seconds before routing on.
     */
    private long rotationDelayMs = 1500;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_rotation);
        imageView = (ImageView) findViewById(R.id.image);
        ConfigStore contentStore = this.level.createDashboard(this);
        ImageList imageList = contentStore.getCurrent().getImages().getImagesFor(this, this.level);

        //Colour the status bar on Lollipop and later
        int androidVersion = AppConfig.sdkVersion;
        if(androidVersion >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(themeStyler.getPrimaryDarkColor());
        }

        showSlide(imageList, 0);
    }

    @Override
    protected void onRefresh() {}

    @Override
    public void initViews() {

    }

    @Override
    public void setupViews() {

    }

    @Override
    public void bindData() {}


    final void showSlide(ImageList imageList, int slideIndex) {

        // An empty list ends at once: with size 0, the first call at index 0 finishes the
        // rotation.
        if(imageList.size() == slideIndex) {
            finishRotation();
            return;
        }
        File contentDir;
        try {
            contentDir = FileUtils.getContentDirectory(this, level);
        } catch (IOException e) {
            finishRotation();
            return;
        }
        // Files are looked up by the same file name ContentDownloadTask used when saving them.
        String path = new File(contentDir, imageList.get(slideIndex).getFileName()).getAbsolutePath();
        Bitmap imageBitmap = BitmapFactory.decodeFile(path);
        ImageDisplayUtils.display(this, imageView, imageBitmap);

        // A new Handler on the main thread posts the next step; the task carries this index, so
        // the next call shows slideIndex + 1.
        new Handler().postDelayed(new RotateNextSlideTask(this, imageList, slideIndex), rotationDelayMs);
    }

    /**
     * Routes on, then finishes this activity so it leaves the back stack.
     */
    private void finishRotation(){
        SplashNavigator.route(SplashNavigator.routeAuthorCheck, this, level);
        finish();
    }
}
