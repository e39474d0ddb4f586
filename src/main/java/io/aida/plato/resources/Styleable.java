package io.aida.plato.resources;

import io.aida.plato.app.R;

/**
 * The app's declare-styleable attribute arrays, read from the generated R, for the custom views
 * that parse their XML attributes (AspectImageView, AspectEditText).
 */
public final class Styleable {

    /** AspectView attributes: aspectWidth and aspectHeight (integers, height = width * h / w). */
    public static final int[] AspectView = R.styleable.AspectView;

    /** Index of aspectWidth in {@link #AspectView}. */
    public static final int AspectView_aspectWidth = R.styleable.AspectView_aspectWidth;

    /** Index of aspectHeight in {@link #AspectView}. */
    public static final int AspectView_aspectHeight = R.styleable.AspectView_aspectHeight;

    private Styleable() {
    }
}
