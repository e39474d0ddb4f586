/*
 * Updates the action button of ConversationModalActivity after a mute toggle, then lets the modal
 * be dismissed again.
 */
package io.aida.plato.activities.connects;

import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

class ConversationMuteCallback extends ResultListener<Object> {
    final ConversationModalActivity activity;

    ConversationMuteCallback(ConversationModalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Object result) {
        // The opacity is restored and unlockDismiss runs on both outcomes; on failure the icon
        // keeps its old image.
        this.activity.actionButton.setAlpha(1f);
        if (success) {
            // Expects a Boolean mute state, such as MuteCallback passes: true shows the muted icon
            // and false the unmuted one.
            if ((Boolean) result) {
                this.activity.actionButton.setImageBitmap(BitmapUtils.getTintedBitmap(activity, R.drawable.muted_black, this.activity.themeColors.getPrimaryTextColor() ));

            } else {
                this.activity.actionButton.setImageBitmap(BitmapUtils.getTintedBitmap(activity, R.drawable.unmuted_black, this.activity.themeColors.getPrimaryTextColor() ));

            }

        };


        this.activity.unlockDismiss();
    }
}
