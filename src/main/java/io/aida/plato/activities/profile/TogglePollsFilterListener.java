/*
 * Toggles the Polls filter on the profile feed: the key is added to or removed from the fragment's
 * filter set, the icon swaps between the selected and plain poll bitmaps, and the list is rebuilt.
 */
package io.aida.plato.activities.profile;

import android.view.View;

class TogglePollsFilterListener implements View.OnClickListener {

    final ProfileFragment owner;

    TogglePollsFilterListener(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.filters.contains("Polls")) {
            owner.pollsIcon.setImageBitmap(owner.pollFilterBitmap);
            owner.filters.remove("Polls");
        } else {
            owner.pollsIcon.setImageBitmap(owner.pollFilterSelectedBitmap);
            owner.filters.add("Polls");
        }
        owner.setupList();
    }
}
