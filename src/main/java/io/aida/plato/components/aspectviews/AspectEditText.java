/*
 * Edit text whose height follows its width at a fixed ratio taken from the AspectView styleable
 * attributes. Only the two-argument constructor reads those attributes; the other constructors
 * keep the 1:1 default.
 */
package io.aida.plato.components.aspectviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

import io.aida.plato.resources.Styleable;

public class AspectEditText extends EditText {
    private double aspectWidth = 1.0;
    private double aspectHeight = 1.0;

    public AspectEditText(Context context) {
        super(context);
    }

    public AspectEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Initialize the aspect ratio.
        TypedArray ta = context.getTheme()
                .obtainStyledAttributes(attrs, Styleable.AspectView, 0, 0);
        try {
            // Index 0 is the width part and index 1 the height part; each defaults to 1.
            aspectWidth = ta.getInteger(0, 1);
            aspectHeight = ta.getInteger(1, 1);
        } finally {
            ta.recycle();
        }
    }

    public AspectEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the offered width whatever its mode and ignores the height spec; e.g. width 300 at
        // 16:9 gives 300*9/16 = 168.75, which truncates to 168.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int desiredHeight = (int) (width * aspectHeight / aspectWidth);

        this.setMeasuredDimension(width, desiredHeight);
    }
}
