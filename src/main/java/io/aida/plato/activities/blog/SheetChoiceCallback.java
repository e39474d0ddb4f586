/*
 * After the camera button's access check confirms, opens the image-source bottom sheet on the post
 * screen.
 */
package io.aida.plato.activities.blog;

import io.aida.plato.utils.Action;

class SheetChoiceCallback implements Action {
    final CameraClickListener listener;

    SheetChoiceCallback(CameraClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        listener.activity.showImageSourceSheet();
    }
}
