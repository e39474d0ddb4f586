/*
 * Routes an adapter's refresh request to PollsFragment.loadContent, so a successful send reloads
 * the polls.
 */
package io.aida.plato.activities.admin;

class PollRefreshBridge implements PollAdapterListener {

    final PollsFragment fragment;

    PollRefreshBridge(PollsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void refresh() {
        fragment.loadContent();
    }

}
