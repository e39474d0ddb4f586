package io.aida.plato.activities.blog;

import io.aida.plato.utils.Action;

class SheetChoiceCallback implements Action {
    final CameraClickListener listener;

    SheetChoiceCallback(CameraClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        // This openAuthorHome shows the image source menu sheet.
        listener.activity.openAuthorHome();
    }
}
