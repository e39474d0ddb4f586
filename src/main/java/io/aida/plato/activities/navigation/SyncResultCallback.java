/*
 * Decides what to do when a config sync returns for a navigation activity. A successful result
 * that differs from the current session either posts a level event on the default EventBus, or
 * replaces the session and starts a content download whose callback reloads the activity.
 */
package io.aida.plato.activities.navigation;

import io.aida.plato.AppPrefs;
import io.aida.plato.activities.login.LevelContainer;
import io.aida.plato.activities.splash.ContentDownloadTask;
import io.aida.plato.activities.splash.LevelChangedEvent;
import io.aida.plato.activities.splash.LevelReadyEvent;
import io.aida.plato.assessments.AppConfig;
import io.aida.plato.assessments.User;
import io.aida.plato.data.ResultListener;
import io.aida.plato.data.UserSessionManager;

class SyncResultCallback extends ResultListener<AppConfig> {

    final NavigationBaseActivity activity;

    SyncResultCallback(final NavigationBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final boolean success, final AppConfig latestSession) {

        // Failed syncs and unchanged configs do nothing, so the activity keeps its current
        // session.
        if(success && !latestSession.equals(activity.session)) {

            // The checks run in order and the first match wins: state 1 posts a level-ready event,
            // and an access code the stored one no longer satisfies posts a level-changed event.
            if(latestSession.hasState(1)) {
                de.greenrobot.event.EventBus.getDefault().post(new LevelReadyEvent(activity.level));
            } else if (latestSession.requiresAccessCode() && !latestSession.acceptsAccessCode(AppPrefs.getAccessCode(activity))) {
                de.greenrobot.event.EventBus.getDefault().post(new LevelChangedEvent(activity.level));
            } else {

                // Group checks apply only when an auth token is stored. A user outside a required
                // primary or secondary group gets a LevelContainer event, and session is left
                // unchanged.
                if(AppPrefs.getAuthToken(activity) != null) {
                    final UserSessionManager userSessionManager = new UserSessionManager(activity, activity.level);
                    final User user = userSessionManager.getCurrentUser();

                    if (latestSession.requiresPrimaryGroup() && !user.isMemberOf(latestSession.getPrimaryGroup())) {
                        de.greenrobot.event.EventBus.getDefault().post(new LevelContainer(activity.level));
                        return;
                    }

                    if (latestSession.requiresSecondaryGroup() && !user.isMemberOf(latestSession.getSecondaryGroup())) {
                        de.greenrobot.event.EventBus.getDefault().post(new LevelContainer(activity.level));
                        return;
                    }
                }

                // session is replaced before the download starts, so later syncs compare against
                // the new config.
                activity.session = latestSession;

                final ContentDownloadTask contentLoader = new ContentDownloadTask(activity,
                        activity.level,
                        new ContentLoadCallback(this));

                contentLoader.execute(0);
            }
        }
    }
}
