package io.aida.plato.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * "Settings" action of the snackbar shown after a permission was permanently denied. It opens
 * this app's page in the system settings, where the permission can be granted. Each screen's
 * listener names the context that it opens the page from.
 */
public abstract class AppSettingsClickListener implements View.OnClickListener {

    protected abstract Context context();

    @Override
    public void onClick(View v) {
        Context context = context();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }
}
