/*
 * Runs after the delay that follows a successful reconfirmation and finishes the hosting activity.
 */
package io.aida.plato.activities.book_appointments;

import android.app.Activity;

class ReconfirmFinishRunnable implements Runnable {

    final ReconfirmResponseCallback reconfirmResponse;

    ReconfirmFinishRunnable(ReconfirmResponseCallback reconfirmResponseCallback) {
        this.reconfirmResponse = reconfirmResponseCallback;
    }

    @Override
    public void run() {
        Activity activity = reconfirmResponse.reconfirmCallback.confirmFragment.getActivity();
        // getActivity returns null once the fragment is detached, which can happen during the
        // delay, and in that case nothing is finished.
        if (activity != null) {
            activity.finish();
        }
    }
}
