package io.aida.plato.components.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.TypedValue;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation for feed avatars: crops the image to a centred circle and rings it in
 * the given colour. Avatars that open something when tapped (hasAction) get a thicker ring.
 */
public class CircleBorderTransformation implements Transformation {

    private final int borderColor;
    private final boolean hasAction;
    private final float borderWidth;

    public CircleBorderTransformation(Context context, int borderColor, boolean hasAction) {
        this.borderColor = borderColor;
        this.hasAction = hasAction;
        this.borderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, hasAction ? 3 : 1,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap square = Bitmap.createBitmap(source, x, y, size, size);
        if (square != source) {
            source.recycle();
        }

        // ARGB, so the corners outside the circle stay transparent whatever the source format.
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        float radius = size / 2f;

        Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        imagePaint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawCircle(radius, radius, radius, imagePaint);

        Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        canvas.drawCircle(radius, radius, radius - borderWidth / 2f, borderPaint);

        square.recycle();
        return result;
    }

    @Override
    public String key() {
        return "circleBorder(" + borderColor + "," + hasAction + ")";
    }
}
