/*
 * Downloads every image listed in a level's cached config into that level's content directory on a
 * background thread, then reports to a ResultListener on the main thread. doInBackground hands off
 * to downloadAll, which skips files already on disk. It logs each image's failure to Crashlytics,
 * so one bad image does not stop the rest. onPostExecute passes the boolean to deliverResult.
 */
package io.aida.plato.activities.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Picasso;

import io.aida.plato.Level;
import io.aida.plato.assessments.AppConfig;
import io.aida.plato.assessments.ImageItem;
import io.aida.plato.data.ConfigStore;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.ImageDisplayUtils;
import io.aida.plato.utils.FileUtils;

import java.io.File;
import java.io.IOException;

public class ContentDownloadTask extends AsyncTask<Integer, Integer, Boolean> {
    private Context context;
    private Level level;
    private ResultListener<Void> callback;

    public ContentDownloadTask(Context context, Level level, ResultListener<Void> callback) {
        this.context = context;
        this.level = level;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(Integer... params) {
        return downloadAll(params);
    }

    protected Boolean downloadAll(Integer... ids) {
        File contentDir;
        try {
            // Without a content directory nothing can be saved, so the task reports false; this is
            // the only path in downloadAll that yields false.
            contentDir = FileUtils.getContentDirectory(context, level);
        } catch (IOException e) {
            return false;
        }
        ConfigStore contentStore = level.createDashboard(context);
        AppConfig config = contentStore.getCurrent();
        // With no cached config there is nothing to download, and the task still reports true.
        if(config != null) {
            for (ImageItem image : config.getImages()) {
                try {
                    String fileName = image.getFileName();
                    if (fileName != null) {
                        File localFile = new File(contentDir, fileName);
                        downloadFile(image.getUrl(), localFile);
                    }
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }
        }

        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        deliverResult(result);
    }

    private boolean downloadFile(String url, File destinationFile) throws IOException {
        boolean downloaded = false;
        if (!destinationFile.exists()) {
            // Picasso's get() loads synchronously, which is allowed here because this runs on the
            // worker thread.
            Bitmap requiredBitmap = Picasso.with(context).load(Uri.parse(url)).get();
            ImageDisplayUtils.saveToFile(requiredBitmap, destinationFile);
        } else {
            downloaded = true;
        }
        return downloaded;
    }

    /**
     * onResult gets null data because the listener's type is Void; a null callback is ignored.
     */
    protected void deliverResult(Boolean result) {
        if(this.callback != null) {
            this.callback.onResult(result, null);
        }
    }
}
