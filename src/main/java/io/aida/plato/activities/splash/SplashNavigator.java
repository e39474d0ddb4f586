/*
 * Routes the splash flow. Callers pass one of the route constants with the current activity and
 * level, and route opens the matching screen. The constants are compared with equals, so any
 * Integer of the same value matches. The download and rotation routes finish the calling activity
 * themselves; the other routes leave that to the caller. The author-check route chooses between
 * language reselection, the config's home class, the home navigation and profile editing, based on
 * the config, saved preferences and the session user.
 */
package io.aida.plato.activities.splash;

import android.app.Activity;
import android.content.Intent;

import io.aida.plato.AppPrefs;
import io.aida.plato.Level;
import io.aida.plato.activities.profile.EditProfileModalActivity;
import io.aida.plato.assessments.AppConfig;
import io.aida.plato.assessments.User;
import io.aida.plato.data.ConfigStore;
import io.aida.plato.data.UserSessionManager;
import io.aida.plato.utils.IntentBuilder;

public class SplashNavigator {
    public static Integer routeDownload = 1;
    public static Integer routeRotation = 2;
    public static Integer routeAuthorCheck = 3;
    public static Integer routeEditProfile = 4;
    public static Integer routeHome = 5;
    public static Integer routeLogin = 6;

    /**
     * Each destination is tested in its own if without else; because the constants hold distinct
     * values, at most one branch runs per call.
     */
    public static void route(Integer destination, Activity from, Level level) {

        if(destination.equals(routeDownload)) {
            openDownload(from, level);
            from.finish();
        }

        if(destination.equals(routeRotation)) {
            openRotation(from, level);
            from.finish();
        }

        if(destination.equals(routeAuthorCheck)) {
            ConfigStore contentStore = level.createDashboard(from);
            AppConfig config = contentStore.getCurrent();
            String languageCode = AppPrefs.getLanguageCode(from);
            // Reselection is needed when the config offers a language choice and the saved code is
            // missing or unsupported. For example, a saved code the config no longer supports is
            // cleared, and LevelChangedEvent is posted instead of a screen being opened.
            if(config.hasLanguageSelection() && (languageCode == null || !config.supportsLanguage(languageCode))) {
                AppPrefs.setLanguageCode(from, null);
                postLevelChanged(level);
            } else {
                String userId = AppPrefs.getUserId(from);
                // Without a saved user id, the screen named by the config's home class is opened.
                if(userId == null) {
                    openContentHome(from, level, config);
                } else {
                    UserSessionManager sessionManager = new UserSessionManager(from, level);
                    User user = sessionManager.getCurrentUser();
                    if(user != null) {
                        // A saved complete-profile flag skips the field check; otherwise the user
                        // goes home only if no configured profile field needs updating.
                        if(AppPrefs.isProfileComplete(from) || !user.needsProfileUpdate(config.getProfileFields())) {
                            openHome(from, level);
                        } else {
                            openEditProfile(from, level);
                        }

                    } else {
                        throw new RuntimeException("no user but user id is in preferences");
                    }
                }
            }
        }
        if(destination.equals(routeEditProfile)) {
            // This route opens the download screen with reload set, which forces a fresh config
            // load.
            openDownloadReload(from, level);
        }

        if(destination.equals(routeHome)){
            if(AppPrefs.getUserId(from) != null) {
                openEditProfile(from, level);
            } else {
                openHome(from, level);
            }
        }

        if(destination.equals(routeLogin)){
            openHome(from, level);
        }

    }

    private static void openContentHome(Activity from, Level level, AppConfig config) {
        String className = config.getHomeConfig().getClassName();
        // AppConfig.getLoginActivity maps the config's class name to the activity class.
        Intent intent = new Intent(from, io.aida.plato.AppConfig.getLoginActivity(className));
        new IntentBuilder(intent)
                .put("level", level)
                .apply();
        from.startActivity(intent);
    }

    private static void openRotation(Activity from, Level level) {
        Intent intent = new Intent(from, ImageRotationActivity.class);
        new IntentBuilder(intent)
                .put("level", level)
                .apply();
        from.startActivity(intent);
    }

    private static void openDownload(Activity from, Level level) {
        Intent intent = new Intent(from, FirstTimeDownloadActivity.class);
        new IntentBuilder(intent)
                .put("level", level)
                .apply();
        from.startActivity(intent);
    }

    /**
     * Same as openDownload but with reload set to true, which FirstTimeDownloadActivity reads to
     * bypass the cached config.
     */
    private static void openDownloadReload(Activity from, Level level) {
        Intent intent = new Intent(from, FirstTimeDownloadActivity.class);
        new IntentBuilder(intent)
                .put("level", level)
                .put("reload", true)
                .apply();
        from.startActivity(intent);
    }

    private static void openEditProfile(Activity from, Level level) {
        Intent intent = new Intent(from, EditProfileModalActivity.class);
        new IntentBuilder(intent)
                .put("level", level)
                .put("post_login", true)
                .apply();

        from.startActivity(intent);
    }

    private static void openHome(Activity from, Level level) {
        // The navigation activity class is chosen at runtime by AppConfig for this context and
        // level.
        Intent intent = new Intent(from, io.aida.plato.AppConfig.getNavigationActivity(from, level));
        new IntentBuilder(intent)
                .put("level", level)
                .apply();
        from.startActivity(intent);
    }

    private static void postLevelChanged(Level level) {
        // Posted on the default EventBus; this branch opens no activity itself and leaves the next
        // step to whatever handles the event.
        de.greenrobot.event.EventBus.getDefault().post(new LevelChangedEvent(level));
    }
}
