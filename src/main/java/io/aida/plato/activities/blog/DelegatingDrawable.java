/*
 * A bitmap drawable that draws nothing of its own and instead draws delegate when one is set;
 * while delegate is null, draw does nothing.
 */
package io.aida.plato.activities.blog;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class DelegatingDrawable extends BitmapDrawable {
    protected Drawable delegate;

    @Override
    public void draw(Canvas canvas) {
        if (delegate != null)
            delegate.draw(canvas);
    }
}
