/*
 * Toggles the Image filter on the profile feed: the key is added to or removed from the fragment's
 * filter set, the icon swaps between the selected and plain gallery bitmaps, and the list is
 * rebuilt.
 */
package io.aida.plato.activities.profile;

import android.view.View;

class ToggleImageFilterListener implements View.OnClickListener {

    final ProfileFragment owner;

    ToggleImageFilterListener(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.filters.contains("Image")) {
            owner.imagesIcon.setImageBitmap(owner.galleryBitmap);
            owner.filters.remove("Image");
        } else {
            owner.imagesIcon.setImageBitmap(owner.gallerySelectedBitmap);
            owner.filters.add("Image");
        }
        owner.setupList();
    }
}
