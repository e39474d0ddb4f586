/*
 * Text view that turns web addresses, emails, phone numbers and map addresses into links and
 * handles taps on them itself. Each constructor turns on linking for all of these kinds. setText
 * then drops the movement method. onTouchEvent finds a link by mapping the touch point to a
 * character offset and looking for a ClickableSpan at that offset.
 */
package io.aida.plato.components;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkifyTextView extends TextView {

    public LinkifyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupAutoLink();
    }

    public LinkifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupAutoLink();
    }

    public LinkifyTextView(Context context) {
        super(context);
        setupAutoLink();
    }

    private void setupAutoLink() {
        this.setAutoLinkMask(Linkify.ALL);
    }

    /**
     * Returns true only when the touch lands on a link. Any other touch returns false without
     * calling super, so this view reacts to nothing else and parent views can take the event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;

        CharSequence text = getText();
        if (text instanceof Spannable) {
            int action = event.getAction();
            int x = (int)event.getX();
            int y = (int)event.getY();

            // The values 1 and 0 are MotionEvent.ACTION_UP and ACTION_DOWN; moves and cancels fall
            // through unhandled.
            if (action == 1 || action == 0){
                // Subtracting padding and adding scroll turns view coordinates into layout
                // coordinates; e.g. a touch at x=50 with 10px of left padding and no scroll hits
                // layout x=40.
                x -= getTotalPaddingLeft();
                y -= getTotalPaddingTop();

                x += getScrollX();
                y += getScrollY();

                Layout layout = getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                ClickableSpan[] link = ((Spannable) text).getSpans(off, off, ClickableSpan.class);

                // On down, the span's text is selected as press feedback; on up, the first span's
                // onClick fires.
                if (link.length != 0){
                    if (action == 1) {
                        link[0].onClick(this);
                    } else if (action == 0){
                        Selection.setSelection((Spannable) text, ((Spannable) text).getSpanStart(link[0]), ((Spannable) text).getSpanEnd(link[0]));
                    }
                    handled = true;
                }
            }
        }

        return handled;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        // Clears the movement method that auto-linking can install in super.setText, which leaves
        // link taps to onTouchEvent.
        setMovementMethod(null);
    }
}
