/*
 * Shows a Cover's images and rotates through them every five seconds when there is more than one.
 * setCover resets state and calls showImages, which loads the current image through a CoverTarget
 * and posts a CoverRotator. The rotator advances imageIndex and calls showImages again, so the
 * loop keeps running on the view's Handler.
 */
package io.aida.plato.components.aspectviews;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.squareup.picasso.Picasso;

import io.aida.plato.assessments.Cover;
import io.aida.plato.app.R;

import java.util.ArrayList;

public class CoverImageView extends AspectImageView {
    private Cover cover;
    private boolean cycling = false;
    private Handler handler;
    /**
     * Index into the current cover's URL list; CoverRotator advances it.
     */
    int imageIndex = 0;

    public CoverImageView(Context context) {
        super(context);
    }

    public CoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoverImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCover(Cover cover) {
        // An equal cover is ignored, so binding the same data again doesn't restart the rotation.
        if (this.cover == null || !this.cover.equals(cover)) {
            // Removing every callback on the old handler stops the previous cover's loop before a
            // new one starts. The new Handler binds to the calling thread's looper.
            if (handler != null) handler.removeCallbacksAndMessages(null);
            handler = new Handler();
            cycling = false;
            this.cover = cover;
            this.setImageResource(R.drawable.image_loading_placeholder);
            ArrayList<String> imageUrls = cover.getImageUrls();
            // With no URLs the placeholder stays and nothing is scheduled; with one URL the image
            // loads once and doesn't rotate.
            if (imageUrls.size() > 0) {
                if (imageUrls.size() > 1) {
                    cycling = true;
                }

                imageIndex = 0;
                showImages(imageUrls);
            }
        }
    }

    final void showImages(ArrayList<String> imageUrls) {
        setImage(imageUrls);
        if (cycling) {
            handler.postDelayed(new CoverRotator(this, imageUrls), 5000);
        }
    }

    private void setImage(ArrayList<String> imageUrls) {
        String imageUrl = imageUrls.get(imageIndex);
        CoverTarget target = new CoverTarget(this);
        // Picasso keeps only a weak reference to a Target, so the tag holds the target until the
        // load finishes.
        setTag(target);
        Picasso.with(getContext()).load(imageUrl).into(target);
    }
}
