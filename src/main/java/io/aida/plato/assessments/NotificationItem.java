package io.aida.plato.assessments;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import io.aida.plato.Level;
import io.aida.plato.activities.documents.DocumentDirectModalActivity;
import io.aida.plato.activities.navigation.FeatureItemModalActivity;
import io.aida.plato.activities.navigation.FeatureModalActivity;
import io.aida.plato.activities.posts.TimelineItemModalActivity;
import io.aida.plato.app.R;

import org.json.JSONObject;

/**
 * A notification from the organisers, shown as a "Notification" card on the timeline, in the
 * admin's drafts/sent lists and, for beacon locations, as a system notification: {"id",
 * "identity", "title", "text", "image_url", "icon_url", "badge_text", "badge_color", "pinned",
 * "button_text", "button_link", "action": the screen it opens (see NotificationTarget),
 * "created_at", "likes_count", "comments_count"}. People can like it and comment on it.
 */
public class NotificationItem extends FeedItem {

    public NotificationItem(JSONObject json) {
        super(json);
    }

    @Override
    public String getType() {
        return "Notification";
    }

    /**
     * The notification's text.
     */
    public String getMessage() {
        return optString("text");
    }

    /**
     * The heading, or the text when the notification has no heading.
     */
    @Override
    public String getTitle() {
        String title = optString("title");
        return title != null ? title : getMessage();
    }

    /**
     * The id its likes and comments are filed under.
     */
    public String getNotificationId() {
        return getIdentity();
    }

    public String getIconUrl() {
        return optString("icon_url");
    }

    public String getBadgeText() {
        return optString("badge_text");
    }

    /**
     * The badge colour, e.g. "#e91e63", or null for the theme's colour.
     */
    public String getBadgeColor() {
        return optString("badge_color");
    }

    public boolean isPinned() {
        return json.optBoolean("pinned", false);
    }

    public String getButtonText() {
        return optString("button_text");
    }

    public String getButtonLink() {
        return optString("button_link");
    }

    /**
     * The web address the notification's button opens.
     */
    public String getUrl() {
        return getButtonLink();
    }

    public Integer getLikesCount() {
        return getLikeCount();
    }

    /**
     * The screen the notification opens, or null when it opens none.
     */
    public NotificationTarget getAction() {
        JSONObject action = json.optJSONObject("action");
        return action == null ? null : new NotificationTarget(action);
    }

    /**
     * The intent that opens the target's screen in the given level: a feature or one of its items
     * in a modal, a timeline post, a document, or a web page in the browser. Null when the target
     * names no screen.
     */
    public static Intent createIntent(Context context, NotificationTarget target, Level level) {
        if (target == null) {
            return null;
        }
        String screen = target.getScreen();
        if (screen == null) {
            return null;
        }
        Intent intent;
        if (NotificationTarget.URL.equals(screen)) {
            String url = target.getUrl();
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } else if (NotificationTarget.DOCUMENT.equals(screen)) {
            intent = new Intent(context, DocumentDirectModalActivity.class);
            intent.putExtra("item_id", target.getItemId());
        } else if (NotificationTarget.POST.equals(screen)) {
            intent = new Intent(context, TimelineItemModalActivity.class);
            intent.putExtra("type", "Post");
            intent.putExtra("feature_id", target.getFeatureId());
            intent.putExtra("item_id", target.getItemId());
        } else if (NotificationTarget.FEATURE_ITEM.equals(screen)) {
            intent = new Intent(context, FeatureItemModalActivity.class);
            intent.putExtra("feature_id", target.getFeatureId());
            intent.putExtra("item_id", target.getItemId());
        } else {
            intent = new Intent(context, FeatureModalActivity.class);
            intent.putExtra("feature_id", target.getFeatureId());
        }
        intent.putExtra("level", level);
        return intent;
    }

    /**
     * Posts a system notification with the title and message. Tapping it opens the target's screen
     * (target: the target's JSON text), which then clears the notification; a target that names
     * no screen gives a notification that only shows the text.
     */
    public static void showNotification(Context context, Level level, String id, String title, String message, String target) {
        int notificationId = id == null ? (int) System.currentTimeMillis() : id.hashCode();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(R.drawable.ic_stat_ic_notification)
                .setAutoCancel(true);
        Intent intent = createIntent(context, new NotificationTarget(target), level);
        if (intent != null) {
            intent.putExtra("close_notification_id", notificationId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.setContentIntent(PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        }
        Notification notification = builder.build();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notificationId, notification);
    }
}
