/*
 * Runs after the delay that follows a successful cancellation and closes the hosting activity.
 */
package io.aida.plato.activities.book_appointments;

class CancelFinishRunnable implements Runnable {

    final CancelResponseCallback cancelResponse;

    CancelFinishRunnable(CancelResponseCallback cancelResponseCallback) {
        this.cancelResponse = cancelResponseCallback;
    }

    @Override
    public void run() {
        // Finishing is skipped unless the fragment still reports its view ready, because the
        // two-second delay can outlast the screen.
        if (cancelResponse.cancelCallback.confirmFragment.isViewReady()) {
            cancelResponse.cancelCallback.confirmFragment.getActivity().finish();
        }
    }
}
