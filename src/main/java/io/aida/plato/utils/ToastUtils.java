/*
 * Shows a message as a short toast for the given context; showToast passes straight to show, so
 * both behave alike.
 */
package io.aida.plato.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short toasts.
 */
public final class ToastUtils {

    /**
     * No instances are made: every member is static.
     */
    private ToastUtils() {
    }

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }
}
