/*
 * Base class for activities that run inside a level. onCreate reads the level from the intent
 * extras and throws without it. It also cancels the notification whose id the intent carried, then
 * builds the level's ThemeStyler and StringResolver, which subclasses read through public fields.
 * While the activity is started it is registered on the default EventBus, so a posted
 * GcmNotification goes to a NotificationRunnable on the main thread.
 */
package io.aida.plato.activities.base;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;

import io.aida.plato.AppConfig;
import io.aida.plato.Level;
import io.aida.plato.components.gcm.GcmNotification;

public abstract class BaseActivity extends AppCompatActivity {

    public ThemeStyler themeColors;
    public Level level;
    public StringResolver strings;
    protected Bundle extras;


    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        extras = getIntent().getExtras();
        level = extras.getParcelable("level");
        if(level == null) {
            throw new RuntimeException("Cannot work without a level");
        }

        // -1 means no id was passed; any other value is cancelled in the notification manager.
        int notificationId = extras.getInt("close_notification_id", -1);
        if(notificationId != -1) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(notificationId);
        }

        themeColors = new ThemeStyler(this, level);

        // Status bar colouring needs API 21. The flag changes let the window draw its own bar in
        // the theme's dark primary colour.
        if (AppConfig.sdkVersion >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(themeColors.getPrimaryDarkColor());
        }

        this.strings = new StringResolver(this, level);
    }

    @Override
    protected void onStart() {
        super.onStart();
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        // Unregistering here pairs with the register in onStart, so events reach the activity only
        // while it is started.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public void onEvent(GcmNotification notification) {
        // EventBus delivers onEvent on the posting thread, so the dialog is built on the main
        // looper instead.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new NotificationRunnable(this, notification));
    }

    public jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter wrapAdapter(RecyclerView.Adapter adapter) {
        return new jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter(adapter);
    }
}
