/*
 * Resets the profile feed filters: both filter icons return to their unselected bitmaps, the
 * filter set is emptied and the list is rebuilt.
 */
package io.aida.plato.activities.profile;

import android.view.View;

class ClearFiltersListener implements View.OnClickListener {

    final ProfileFragment owner;

    ClearFiltersListener(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.imagesIcon.setImageBitmap(owner.galleryBitmap);
        owner.pollsIcon.setImageBitmap(owner.pollFilterBitmap);
        owner.filters.clear();
        owner.setupList();
    }
}
