/*
 * Routes an adapter's refresh request to NotificationsFragment.loadContent, so a successful send
 * reloads the list from the store.
 */
package io.aida.plato.activities.admin;

class NotificationRefreshBridge implements NotificationAdapterListener {

    final NotificationsFragment fragment;

    NotificationRefreshBridge(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void refresh() {
        fragment.loadContent();
    }

}
