package io.aida.plato.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Icon tinting, colour alpha, dp conversion and hiding the soft keyboard.
 * <p>
 * The screens call the tint operation under many names (tint, getTintedBitmap, loadTinted, ...);
 * all of them draw the drawable resource into a new bitmap with every pixel recoloured to the
 * given colour, keeping the icon's own alpha.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    public static Bitmap tint(Context context, int drawableRes, int color) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes).mutate();
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap getTintedBitmap(Context context, int drawableRes, int color) {
        return tint(context, drawableRes, color);
    }

    /**
     * The same recolouring applied to a bitmap that is already loaded.
     */
    public static Bitmap getTintedBitmap(Context context, Bitmap source, int color) {
        Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        return bitmap;
    }

    public static Bitmap tintedBitmap(Context context, int drawableRes, int color) {
        return tint(context, drawableRes, color);
    }

    public static Bitmap tintBitmap(Context context, int drawableRes, int color) {
        return tint(context, drawableRes, color);
    }

    public static Bitmap loadTinted(Context context, int drawableRes, int color) {
        return tint(context, drawableRes, color);
    }

    public static Bitmap loadTintedBitmap(Context context, int drawableRes, int color) {
        return tint(context, drawableRes, color);
    }

    public static Bitmap loadBitmap(Context context, int drawableRes, int color) {
        return tint(context, drawableRes, color);
    }

    public static Bitmap getBitmap(Context context, int drawableRes, int color) {
        return tint(context, drawableRes, color);
    }

    public static Bitmap decodeTinted(Context context, int drawableRes, int color) {
        return tint(context, drawableRes, color);
    }

    public static Bitmap createTinted(Context context, int drawableRes, int color) {
        return tint(context, drawableRes, color);
    }

    public static Bitmap fromResource(Context context, int drawableRes, int color) {
        return tint(context, drawableRes, color);
    }

    public static Bitmap createIcon(Context context, int drawableRes, int color) {
        return tint(context, drawableRes, color);
    }

    /**
     * The colour with its alpha replaced by factor (0..1) of full opacity.
     */
    public static int withAlpha(int color, float factor) {
        int alpha = Math.round(255 * factor);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    public static int adjustAlpha(int color, float factor) {
        return withAlpha(color, factor);
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Hides the soft keyboard of the activity's focused view (or its window).
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void clear(Activity activity) {
        hideKeyboard(activity);
    }

    /**
     * Run before a modal closes, so no keyboard stays up over the screen below.
     */
    public static void cleanUp(Activity activity) {
        hideKeyboard(activity);
    }
}
