/*
 * Ends a background interests upload: on success the manager's store is marked synced; on failure
 * the pending data is kept for a later sync.
 */
package io.aida.plato.data;

class InterestsSyncCallback extends ResultListener<Void> {

    final InterestsManager manager;

    InterestsSyncCallback(InterestsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(boolean success, Void value) {
        if (success) {
            manager.interestStore.markSynced();
        }
    }

}
