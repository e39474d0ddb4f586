package io.aida.plato.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The app's typefaces (the platform sans-serif family; no font files are bundled) and tab
 * styling.
 */
public final class FontUtils {

    private FontUtils() {
    }

    /** Body text: sans-serif regular. */
    public static Typeface getTypeface(Context context) {
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }

    public static Typeface getBodyTypeface(Context context) {
        return getTypeface(context);
    }

    public static Typeface getDefaultTypeface(Context context) {
        return getTypeface(context);
    }

    /** Titles: sans-serif medium. */
    public static Typeface getTitleTypeface(Context context) {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    /**
     * Sets the typeface on every tab label present now, and the label colours: the selected tab in
     * the colour, the others in the colour at 70% opacity.
     */
    public static void styleTabs(TabLayout tabLayout, Typeface typeface, int color) {
        tabLayout.setTabTextColors(BitmapUtils.withAlpha(color, 0.7f), color);
        applyTypeface(tabLayout, typeface);
    }

    public static void styleTabLayout(TabLayout tabLayout, Typeface typeface, int color) {
        styleTabs(tabLayout, typeface, color);
    }

    public static void applyTabTypeface(TabLayout tabLayout, Typeface typeface, int color) {
        styleTabs(tabLayout, typeface, color);
    }

    private static void applyTypeface(View view, Typeface typeface) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTypeface(group.getChildAt(i), typeface);
            }
        }
    }
}
