/*
 * Handles the fetch started by SponsorListFragment.loadContent. On success, with views ready, it
 * starts the full reload only when the result differs from the sponsors on screen.
 */
package io.aida.plato.activities.sponsors;

import io.aida.plato.assessments.SponsorCategory;
import io.aida.plato.data.ResultListener;

class SponsorListCallback extends ResultListener<SponsorCategory> {

    final SponsorListFragment fragment;

    SponsorListCallback(SponsorListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, SponsorCategory result) {

        // Reload only when the fetched sponsors differ from the ones shown
        if (success && fragment.isViewReady()) {
            if (!fragment.sponsors.equals(result)) {
                // Stored before loadSponsors runs, although SponsorLoadCallback replaces it again
                // with the fetchAll result.
                fragment.sponsors = result;
                fragment.loadSponsors();
            }
        }

    }
}
