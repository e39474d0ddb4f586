package io.aida.plato.utils;

import android.os.Build;
import android.view.ViewGroup;

/**
 * Flattens an app bar: removes its elevation shadow so it blends into the screen's gradient
 * background. The screens call this under several names.
 */
public final class AppBarHelper {

    private AppBarHelper() {
    }

    public static void setup(ViewGroup appBar) {
        if (appBar == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            appBar.setStateListAnimator(null);
            appBar.setElevation(0f);
            appBar.setOutlineProvider(null);
        }
    }

    public static void setupAppBar(ViewGroup appBar) {
        setup(appBar);
    }

    public static void setUpAppBar(ViewGroup appBar) {
        setup(appBar);
    }

    public static void style(ViewGroup appBar) {
        setup(appBar);
    }

    public static void apply(ViewGroup appBar) {
        setup(appBar);
    }
}
