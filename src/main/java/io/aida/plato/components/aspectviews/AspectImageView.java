/*
 * Image view whose height is its width times the height part over the width part. The ratio comes
 * from XML attributes in the two-argument constructor or from setAspectRatio. CoverImageView
 * builds on this class.
 */
package io.aida.plato.components.aspectviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import io.aida.plato.resources.Styleable;

public class AspectImageView extends ImageView {
    private double aspectWidth = 1.0;
    private double aspectHeight = 1.0;

    private boolean aspectEnabled = true;

    public AspectImageView(Context context) {
        super(context);
    }

    public AspectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Initialize the aspect ratio.
        TypedArray ta = context.getTheme()
                .obtainStyledAttributes(attrs, Styleable.AspectView, 0, 0);
        try {
            aspectWidth = ta.getInteger(0, 1);
            aspectHeight = ta.getInteger(1, 1);
        } finally {
            ta.recycle();
        }
    }

    public AspectImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only stores the ratio, which takes effect at the next measure pass; a change made after
     * layout shows only once a new layout is requested.
     */
    public void setAspectRatio(int width, int height) {
        aspectWidth = width;
        aspectHeight = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectEnabled) {
            // E.g. a 400px-wide view with a 4:3 ratio measures 400 by 300.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int desiredHeight = (int) (width * aspectHeight / aspectWidth);
            this.setMeasuredDimension(width, desiredHeight);
        } else {
            // Falls back to ImageView's normal measuring when aspect sizing is off.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
