package io.aida.plato.components.gcm;

import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;

import io.aida.plato.Plato;
import io.aida.plato.activities.connects.NameHolder;
import io.aida.plato.assessments.NotificationItem;
import io.aida.plato.utils.StringUtils;

/**
 * Receives the push messages sent to this device (registered by RegistrationIntentService). A
 * message's data: "title", "message", "target" (the NotificationTarget JSON of the screen it
 * opens), "id"; a chat message also has "conversation_id" and "sender_id".
 * <ul>
 * <li>a chat message from the person whose conversation is open (Plato.deviceToken) reloads that
 * conversation (NameHolder on the EventBus) and shows nothing else;</li>
 * <li>while the app is in the foreground, the message goes on the EventBus as a GcmNotification,
 * which the visible screen shows as a dialog;</li>
 * <li>otherwise it becomes a system notification that opens the target's screen.</li>
 * </ul>
 */
public class PushMessageListenerService extends GcmListenerService {

    @Override
    public void onMessageReceived(String from, Bundle data) {
        String title = data.getString("title");
        String message = data.getString("message");
        String target = data.getString("target");
        String conversationId = data.getString("conversation_id");
        String senderId = data.getString("sender_id");
        String openWith = Plato.deviceToken;
        if (StringUtils.isNotEmpty(conversationId) && openWith != null && openWith.equals(senderId)) {
            de.greenrobot.event.EventBus.getDefault().post(new NameHolder(conversationId));
        } else if (Plato.isInForeground()) {
            de.greenrobot.event.EventBus.getDefault().post(new GcmNotification(title, message, target));
        } else {
            NotificationItem.showNotification(this, Plato.getCurrentLevel(), data.getString("id"), title, message, target);
        }
    }
}
