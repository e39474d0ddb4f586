package io.aida.plato.activities.login;

import android.content.DialogInterface;

import io.aida.plato.Level;

/**
 * Holds the level the alert was shown for and, on the positive button, posts it as a LevelEvent to
 * the default EventBus.
 */
final class LoginAlertOkListener implements DialogInterface.OnClickListener {

    final Level level;

    LoginAlertOkListener(Level level){
        this.level = level;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        de.greenrobot.event.EventBus.getDefault().post(new LevelEvent(level));

    }

}
