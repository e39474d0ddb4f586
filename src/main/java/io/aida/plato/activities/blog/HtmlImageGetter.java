package io.aida.plato.activities.blog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;

/**
 * Supplies images for Html.fromHtml. The given view is redrawn when an image arrives, so it should
 * be the view that shows the text.
 */
public class HtmlImageGetter implements Html.ImageGetter {

    Context context;
    View view;

    public HtmlImageGetter(View view, Context context) {
        this.context = context;
        this.view = view;
    }

    // Returns a placeholder at once; the image is loaded in the background and filled in later.
    @Override
    public Drawable getDrawable(String source) {

        DelegatingDrawable drawable = new DelegatingDrawable();
        // The task keeps this getter so it can reach its context and view later.
        ImageLoadTask loadTask = new ImageLoadTask(this, drawable);
        loadTask.execute(source);

        return drawable;
    }
}
