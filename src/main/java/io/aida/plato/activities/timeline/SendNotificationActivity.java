/*
 * Modal screen for composing a notification. The action button checks login and text, then hands
 * the trimmed text to a NotificationStore for this level, with a PostCallback that closes the
 * modal on success.
 */
package io.aida.plato.activities.timeline;

import android.os.Bundle;
import android.widget.TextView;

import io.aida.plato.AppPrefs;
import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.data.NotificationStore;
import io.aida.plato.utils.ToastUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class SendNotificationActivity extends ModalActivity {
    private TextView messageField;
    private NotificationStore poster;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        poster = new NotificationStore(this, level);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.timeline_post_message;
    }

    @Override
    protected String getTitleText() {
        return "Send Notification";
    }

    /**
     * Every path that does not post calls unlockDismiss right away; the posting path leaves that
     * to PostCallback, which unlocks on failure and closes on success.
     */
    @Override
    protected void onActionClicked() {
        if (AppPrefs.isLoggedIn(this)) {
            // Trimming makes whitespace-only input count as empty, so it gets the prompt toast.
            String text = messageField.getText().toString().trim();
            if (!text.isEmpty())
                poster.createNotification(text, new PostCallback(this));
            else {
                ToastUtils.show(this, "Write a notification to send");
                unlockDismiss();
            }
        } else {
            ToastUtils.show(this, "You must be logged in to send notification");
            unlockDismiss();
        }
    }

    @Override
    public void initViews() {
        messageField = (TextView) findViewById(R.id.message);
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void bindData() {
    }
}
