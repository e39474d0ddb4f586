/*
 * Listens for a speaker fetch and, only when it succeeded and the fragment's view is ready,
 * reloads the full speaker list if the result differs from the stored speakers.
 */
package io.aida.plato.activities.speakers;

import io.aida.plato.assessments.Speaker;
import io.aida.plato.data.ResultListener;

class SpeakersCallback extends ResultListener<Speaker> {

    final SpeakersFragment speakersFragment;

    SpeakersCallback(SpeakersFragment speakersFragment) {
        this.speakersFragment = speakersFragment;
    }

    @Override
    public void onResult(boolean result, Speaker speaker) {
        if (result && speakersFragment.isViewReady()) {
            if (!speakersFragment.speakers.equals(speaker)) {
                speakersFragment.loadSpeakers();
            }
        }
    }
}
