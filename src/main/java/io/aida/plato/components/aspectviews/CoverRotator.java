/*
 * One rotation step: advances the view's image index cyclically (with 3 images, index 2 wraps to
 * 0), then shows that image and schedules the next step.
 */
package io.aida.plato.components.aspectviews;

import java.util.ArrayList;

class CoverRotator implements Runnable {
    final CoverImageView view;
    final ArrayList images;

    CoverRotator(CoverImageView view, ArrayList images) {
        this.view = view;
        this.images = images;
    }

    @Override
    public void run() {
        view.imageIndex = (view.imageIndex + 1) % images.size();
        view.showImages(images);
    }
}
