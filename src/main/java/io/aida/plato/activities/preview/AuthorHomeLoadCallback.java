package io.aida.plato.activities.preview;

import io.aida.plato.assessments.AuthorData;
import io.aida.plato.data.ResultListener;

/**
 * Result of AuthorHomeActivity.loadData. isLoading is cleared first in both outcomes so later
 * refreshes can run. Success shows the content, stores the data and rebuilds the grid; failure
 * shows the retry overlay.
 */
class AuthorHomeLoadCallback extends ResultListener<AuthorData> {

    final AuthorHomeActivity activity;

    AuthorHomeLoadCallback(AuthorHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean ok, AuthorData response) {
        activity.isLoading = false;

        if(ok) {
            activity.showContent();

            activity.data = response;
            activity.setupList();
        } else {
            activity.showRetry();
        }
    }
}
