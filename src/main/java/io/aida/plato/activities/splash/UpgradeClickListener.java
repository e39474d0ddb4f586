/*
 * Opens the app's own store listing, built from the application package name, with an ACTION_VIEW
 * intent so that a store app or a browser can handle it.
 */
package io.aida.plato.activities.splash;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class UpgradeClickListener implements View.OnClickListener {
    final UpgradeActivity activity;

    UpgradeClickListener(UpgradeActivity upgradeActivity) {
        this.activity = upgradeActivity;
    }

    @Override
    public void onClick(View v) {
        String link = "https://play.google.com/store/apps/details?id=" + activity.getApplicationContext().getPackageName();
        Intent launchBrowserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        activity.startActivity(launchBrowserIntent);
    }
}
