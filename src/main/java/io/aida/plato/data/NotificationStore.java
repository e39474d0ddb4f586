/*
 * Sends notification requests to the server: listing by published state, publishing one by id, and
 * creating one from text. Each method picks an account the same way: the session's current user
 * first, then the account kept in ConfigCache. When neither exists, it fails through the listener
 * without sending a request. Results arrive through the matching callback class.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.Account;
import io.aida.plato.assessments.NotificationList;
import io.aida.plato.util.RequestBuilder;
import io.aida.plato.utils.StringUtils;

public class NotificationStore {

    private final Context context;
    private final Level level;
    private final UserSessionManager session;
    /**
     * Second account source, read only when the session has no current user.
     */
    private final ConfigCache fallback;

    public NotificationStore(Context context, Level level) {
        this.context = context;
        this.level = level;
        this.session = new UserSessionManager(context, level);
        this.fallback = new ConfigCache(context);
    }

    /**
     * isPublished must not be null, because toString is called on it to build the is_published
     * query value.
     */
    public void listNotifications(Boolean isPublished, ResultListener<NotificationList> responseCallback) {
        Account account = session.getCurrentUser();
        if (account == null) {
            account = fallback.getAccount();
            if (account == null) {
                // Returns an empty list here, the same as NotificationListCallback.onFailure.
                responseCallback.onResult(false, new NotificationList());
                return;
            }
        }

        RequestBuilder.getBuilder(this.context.getApplicationContext(),
                account)
                .get(this.level.getJsonUrl("notifications"))
                .addQuery("is_published", isPublished.toString())
                .asString()
                .withResponse()
                .setCallback(new NotificationListCallback(this, responseCallback));
    }

    public void publishNotification(String id, ResultListener<Void> responseCallback) {
        Account account = session.getCurrentUser();

        if (account == null) {
            account = fallback.getAccount();
            if (account == null) {
                responseCallback.onResult(false, null);
                return;
            }
        }

        // The id is sent both in the URL path and as a multipart field.
        RequestBuilder.getBuilder(this.context.getApplicationContext(),
                account)
                .load(this.level.getJsonUrl(String.format("notifications/%s/publish", id)))
                .setMultipartParameter("id", id)
                .asString()
                .withResponse()
                .setCallback(new NotificationPublishCallback(this, responseCallback));
    }

    public void createNotification(String message, ResultListener<Void> responseCallback) {

        // Blank text is rejected before any account lookup or request.
        if (StringUtils.isBlank(message)) {
            responseCallback.onResult(false, null);
            return;
        }

        Account account = session.getCurrentUser();

        if (account == null) {
            account = fallback.getAccount();
            if (account == null) {
                responseCallback.onResult(false, null);
                return;
            }
        }

        // The text is trimmed before sending, so "  hello " is posted as "hello". access_level is
        // always sent with the same fixed value.
        RequestBuilder.getBuilder(this.context.getApplicationContext(),
                account)
                .load(this.level.getJsonUrl("notifications/crublish"))
                .setMultipartParameter("text", message.trim())
                .setMultipartParameter("access_level", "0")
                .asString()
                .withResponse()
                .setCallback(new NotificationCreateCallback(this, responseCallback));
    }
}
