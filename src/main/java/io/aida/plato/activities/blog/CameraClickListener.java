/*
 * Handles a tap on the post screen's camera button by running the access check for the level with
 * a SheetChoiceCallback, whose confirm opens the image-source sheet.
 */
package io.aida.plato.activities.blog;

import android.view.View;

import io.aida.plato.utils.AccessChecker;

class CameraClickListener implements View.OnClickListener {
    final PostNewBlogActivity activity;

    CameraClickListener(PostNewBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AccessChecker.checkAccess(activity, activity.level, new SheetChoiceCallback(this));
    }

}
