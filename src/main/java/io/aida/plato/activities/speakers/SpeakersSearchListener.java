/*
 * Forwards search-bar text to the speaker adapter's filter; closing the search filters with an
 * empty string.
 */
package io.aida.plato.activities.speakers;

import io.aida.plato.components.search.SearchListener;

class SpeakersSearchListener extends SearchListener {

    final SpeakersFragment speakersFragment;

    SpeakersSearchListener(SpeakersFragment speakersFragment) {
        this.speakersFragment = speakersFragment;
    }

    @Override
    protected void onOpen() { }

    @Override
    protected void onClose() {
        onSearch("");
    }

    @Override
    protected void onSearch(String filter) {
        // adapter stays null until the first full load finishes, so earlier searches are ignored.
        if (speakersFragment.adapter != null) {
            speakersFragment.adapter.filter(filter);
        }
    }
}
