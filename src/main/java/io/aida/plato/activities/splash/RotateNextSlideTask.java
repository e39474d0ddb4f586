/*
 * Delayed step of the slide show: it holds the index of the slide just shown and asks the activity
 * for the next one, so each slide schedules the one after it.
 */
package io.aida.plato.activities.splash;

import io.aida.plato.assessments.ImageList;

class RotateNextSlideTask implements Runnable {
    final ImageRotationActivity activity;
    final ImageList fileList;
    final int slideIndex;

    RotateNextSlideTask(ImageRotationActivity activity, ImageList fileList, int slideIndex) {
        this.activity = activity;
        this.fileList = fileList;
        this.slideIndex = slideIndex;
    }

    @Override
    public void run() {
        activity.showSlide(fileList ,slideIndex + 1);
    }
}
