/*
 * Draws a fixed-size circular button filled with its normal colour, defaulting to the theme
 * accent, with the icon centred. The title doubles as the content description. When the button
 * sits in a FloatingActionsMenu, title and colour changes are pushed to the label TextView that
 * the menu creates and owns. Visibility changes are copied to that label too.
 */
package io.aida.plato.components.floatingactionbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * A round Material action button: a circle in the normal colour with a centred icon and a
 * shadow. Inside a FloatingActionsMenu its title is shown as a label beside it while the menu is
 * open.
 */
public class FloatingActionButton extends ImageButton {

    /**
     * Diameter in dp. onMeasure ignores the parent's specs and always takes this size converted to
     * pixels, e.g. 112 px at density 2.0.
     */
    private static final int SIZE_DP = 56;
    private static final int ELEVATION_DP = 6;

    private int colorNormal;
    private String title;
    /**
     * Owned by the enclosing FloatingActionsMenu; null when the title is empty or the menu has not
     * built a label.
     */
    TextView label;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Uses the theme's colorAccent, or dark grey when the theme does not define it.
        colorNormal = themeAccent(context);
        setScaleType(ScaleType.CENTER);
        setPadding(0, 0, 0, 0);
        updateBackground();
        // Elevation, which casts the shadow, exists only from API 21, so older devices draw no
        // shadow.
        if (Build.VERSION.SDK_INT >= 21) {
            setElevation(dp(ELEVATION_DP));
        }
    }

    private static int themeAccent(Context context) {
        TypedArray values = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        try {
            return values.getColor(0, Color.DKGRAY);
        } finally {
            values.recycle();
        }
    }

    final int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    private void updateBackground() {
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(colorNormal);
        setBackground(circle);
    }

    public void setColorNormal(int color) {
        colorNormal = color;
        updateBackground();
        // Keeps the label's background and text contrast in step with the button colour.
        if (label != null) {
            FloatingActionsMenu.styleLabel(label, color);
        }
    }

    public int getColorNormal() {
        return colorNormal;
    }

    public void setIconDrawable(Drawable icon) {
        setImageDrawable(icon);
    }

    /**
     * The label text; also read out by accessibility services.
     */
    public void setTitle(String title) {
        this.title = title;
        setContentDescription(title);
        // Only a menu parent builds labels; elsewhere the title just sets the content description.
        if (getParent() instanceof FloatingActionsMenu) {
            ((FloatingActionsMenu) getParent()).onTitleChanged(this);
        }
    }

    public String getTitle() {
        return title;
    }

    /**
     * The label follows the button: a hidden button hides its label too.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (label != null) {
            label.setVisibility(visibility);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = dp(SIZE_DP);
        setMeasuredDimension(size, size);
    }
}
