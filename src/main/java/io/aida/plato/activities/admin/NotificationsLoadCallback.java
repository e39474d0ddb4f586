/*
 * Receives the loaded notification list and hides the loading view. It swaps the list into the
 * fragment only if the load succeeded, the view still exists and the list differs from what is
 * shown.
 */
package io.aida.plato.activities.admin;

import android.view.View;

import io.aida.plato.assessments.NotificationList;
import io.aida.plato.data.ResultListener;

class NotificationsLoadCallback extends ResultListener<NotificationList> {

    final NotificationsFragment fragment;

    NotificationsLoadCallback(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, NotificationList result) {
        fragment.loadingContainer.setVisibility(View.GONE);
        if (success && fragment.isViewReady() && (!fragment.cards.equals(result))) {
            fragment.cards = result;
            fragment.setupNotificationList();
        }
    }
}
