/*
 * Receives the profile update result for EditProfileFragment. If the fragment still has an
 * activity and a view, it hides the overlay and shows a snackbar. On success it queues
 * RestartAppRunnable in post-login mode, or otherwise posts a PostEvent and queues
 * BackPressRunnable, each after 1000 ms. Then it reports true or false to the caller's listener.
 */
package io.aida.plato.activities.profile;

import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.view.View;

import io.aida.plato.activities.posts.PostEvent;
import io.aida.plato.assessments.User;
import io.aida.plato.data.ResultListener;

class SaveProfileCallback extends ResultListener<User> {

    final EditProfileFragment fragment;
    final ResultListener callback;

    SaveProfileCallback(EditProfileFragment fragment, ResultListener callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, User data) {
        boolean stateReady = fragment.getActivity() !=null & fragment.getView() !=null;
        // When either the activity or the view is gone, the result is dropped and the caller's
        // listener is not called.
        if (stateReady) {
            fragment.overlay.setVisibility(View.GONE);
            if (success) {
                Snackbar.make(fragment.getView(), "Profile Saved", 0).show();
                if (fragment.postLogin) {
                    new Handler().postDelayed(new RestartAppRunnable(this), 1000);
                } else {
                    de.greenrobot.event.EventBus.getDefault().post(new PostEvent("", "Profile"));
                    //pop backstack here
                    new Handler().postDelayed(new BackPressRunnable(this), 1000);
                }
                // The caller hears of success right away, before the delayed runnable fires.
                callback.onResult(true, null);
            } else {
                Snackbar.make(fragment.getView(), "Profile Save Failed", 0).show();
                callback.onResult(false, null);
            }
        }

    }
}
