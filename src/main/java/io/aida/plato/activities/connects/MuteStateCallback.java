/*
 * Receives the outcome of a ConversationsModalActivity action load and updates that activity's
 * action button.
 */
package io.aida.plato.activities.connects;

import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.app.R;

class MuteStateCallback extends ResultListener<Object> {
    final ConversationsModalActivity activity;

    MuteStateCallback(ConversationsModalActivity conversationsModalActivity) {
        activity = conversationsModalActivity;
    }

    @Override
    public void onResult(boolean success, Object object) {
        // Restores the alpha that onActionClicked dimmed, on success and on failure alike.
        activity.actionButton.setAlpha(1f);
        // On success the result is cast to Boolean. True shows the muted icon and false the
        // unmuted one, each tinted with the theme icon color. A failure leaves the icon as it was,
        // but onActionComplete still runs in every case.
        if(success){
            if((Boolean) object){
                activity.actionButton.setImageBitmap(BitmapUtils.tint(activity, R.drawable.muted_black, activity.themeColors.getIconColor()));
            }else{
                activity.actionButton.setImageBitmap(BitmapUtils.tint(activity, R.drawable.unmuted_black, activity.themeColors.getIconColor()));
            }
        }
        activity.onActionComplete();
    }
}
