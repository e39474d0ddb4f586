/*
 * Click handler for the author preview button; it opens BaseLevelActivity's settings bottom sheet.
 */
package io.aida.plato.activities.base;

import android.view.View;

class PreviewButtonListener implements View.OnClickListener {

    final BaseLevelActivity activity;

    PreviewButtonListener(BaseLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showSettingsMenu();
    }
}
