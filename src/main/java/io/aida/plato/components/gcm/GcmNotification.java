package io.aida.plato.components.gcm;

/**
 * A push message received while the app runs, posted on the EventBus. The foreground BaseActivity
 * shows it as a dialog; target is the NotificationTarget JSON the "Show" button opens (may be
 * empty).
 */
public class GcmNotification {

    public final String title;
    public final String message;
    public final String target;

    public GcmNotification(String title, String message, String target) {
        this.title = title;
        this.message = message;
        this.target = target;
    }
}
