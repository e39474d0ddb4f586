package io.aida.plato.utils;

import android.content.Context;

import io.aida.plato.AppPrefs;
import io.aida.plato.Level;
import io.aida.plato.activities.login.LoginAlertDialog;

/**
 * Runs actions only for a signed-in user (AppPrefs.isLoggedIn).
 * <ul>
 * <li>(context, action): runs the action when signed in, otherwise does nothing;</li>
 * <li>(context, action, otherwise): runs one of the two;</li>
 * <li>(context, level, action): runs the action when signed in, otherwise shows the login alert
 * for the level;</li>
 * <li>(context, level, action, otherwise): as above, running otherwise before the alert.</li>
 * </ul>
 * The screens call these under several names; each name below says which form it is.
 */
public final class AccessChecker {

    private AccessChecker() {
    }

    public static boolean isLoggedIn(Context context) {
        return AppPrefs.isLoggedIn(context);
    }

    public static boolean isAllowed(Context context) {
        return isLoggedIn(context);
    }

    public static boolean checkAccess(Context context) {
        return isLoggedIn(context);
    }

    // (context, action)

    public static void check(Context context, Action action) {
        if (isLoggedIn(context)) {
            action.run();
        }
    }

    public static void checkAccess(Context context, Action action) {
        check(context, action);
    }

    public static void run(Context context, Action action) {
        check(context, action);
    }

    public static void runIfLoggedIn(Context context, Action action) {
        check(context, action);
    }

    public static void ifLoggedIn(Context context, Action action) {
        check(context, action);
    }

    public static void whenLoggedIn(Context context, Action action) {
        check(context, action);
    }

    // (context, action, otherwise)

    public static void check(Context context, Action action, Action otherwise) {
        if (isLoggedIn(context)) {
            action.run();
        } else {
            otherwise.run();
        }
    }

    public static void checkAccess(Context context, Action action, Action otherwise) {
        check(context, action, otherwise);
    }

    public static void ifLoggedIn(Context context, Action action, Action otherwise) {
        check(context, action, otherwise);
    }

    public static void whenLoggedIn(Context context, Action action, Action otherwise) {
        check(context, action, otherwise);
    }

    public static void runOrElse(Context context, Action action, Action otherwise) {
        check(context, action, otherwise);
    }

    public static void runIfLoggedInElse(Context context, Action action, Action otherwise) {
        check(context, action, otherwise);
    }

    /**
     * Called once at application start with the actions that set and clear the crash-report
     * user: the first runs when a user is signed in, the second otherwise.
     */
    public static void register(Context context, Action setUser, Action clearUser) {
        check(context, setUser, clearUser);
    }

    // (context, level, action)

    public static void check(Context context, Level level, Action action) {
        if (isLoggedIn(context)) {
            action.run();
        } else {
            LoginAlertDialog.showLoginAlert(context, level);
        }
    }

    public static void checkAccess(Context context, Level level, Action action) {
        check(context, level, action);
    }

    public static void checkLevel(Context context, Level level, Action action) {
        check(context, level, action);
    }

    public static void requireLogin(Context context, Level level, Action action) {
        check(context, level, action);
    }

    public static void runForLevel(Context context, Level level, Action action) {
        check(context, level, action);
    }

    public static void runIfAllowed(Context context, Level level, Action action) {
        check(context, level, action);
    }

    public static void whenLoggedIn(Context context, Level level, Action action) {
        check(context, level, action);
    }

    // (context, level, action, otherwise)

    public static void check(Context context, Level level, Action action, Action otherwise) {
        if (isLoggedIn(context)) {
            action.run();
        } else {
            otherwise.run();
            LoginAlertDialog.showLoginAlert(context, level);
        }
    }

    public static void runIfAllowed(Context context, Level level, Action action, Action otherwise) {
        check(context, level, action, otherwise);
    }
}
