/*
 * Handles the result of saving interests from the modal. On success it starts the navigation
 * activity that AppConfig.getNavigationActivity picks for the level, passes the level along, and
 * finishes the modal so back does not return to it. On failure it shows a toast and only closes
 * the modal.
 */
package io.aida.plato.activities.profile;

import android.content.Intent;

import io.aida.plato.AppConfig;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.IntentBuilder;
import io.aida.plato.utils.ToastUtils;

class GetInterestsCallback extends ResultListener<Object> {

    final GetInterestsModalActivity activity;

    GetInterestsCallback(GetInterestsModalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Object data) {
        if (success) {
            Class nextActivity = AppConfig.getNavigationActivity(activity, activity.level);
            Intent intent = new Intent(activity, nextActivity);
            IntentBuilder builder = new IntentBuilder(intent);
            builder.put("level", activity.level).start();
           activity.startActivity(intent);
            activity.finish();
        } else {
            ToastUtils.showToast(activity, "Something went wrong while saving interests");
            activity.closeModal();
        }
    }
}
