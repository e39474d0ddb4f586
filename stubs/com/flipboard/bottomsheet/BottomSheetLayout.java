/* Stand-in for Flipboard's BottomSheet (com.flipboard:bottomsheet-core, not served on Maven
 * Central): a layout that shows a sheet view over its content, at the bottom, with the content
 * dimmed behind it. The sheet is shown at once, without the slide animation. */
package com.flipboard.bottomsheet;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose first child is the screen's content. {@link #showWithSheetView(View)} adds a
 * dim layer over the content and the sheet at the bottom (full width, its own height); tapping the
 * dim layer or pressing back dismisses the sheet. Showing a sheet while one is shown replaces it.
 */
public class BottomSheetLayout extends FrameLayout {

    private static final int DIM_COLOR = Color.argb(179, 0, 0, 0);

    private View dimView;
    private View sheetView;

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows {@code sheetView} at the bottom, over the dimmed content. */
    public void showWithSheetView(View sheetView) {
        if (isSheetShowing()) {
            removeSheet();
        }
        dimView = new View(getContext());
        dimView.setBackgroundColor(DIM_COLOR);
        dimView.setClickable(true);
        dimView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSheet();
            }
        });
        addView(dimView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        ViewGroup.LayoutParams given = sheetView.getLayoutParams();
        LayoutParams params = new LayoutParams(
                given != null ? given.width : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        if (sheetView.getParent() instanceof ViewGroup) {
            ((ViewGroup) sheetView.getParent()).removeView(sheetView);
        }
        this.sheetView = sheetView;
        addView(sheetView, params);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    /** True while a sheet is shown. */
    public boolean isSheetShowing() {
        return sheetView != null;
    }

    /** The sheet that is shown, or null. */
    public View getSheetView() {
        return sheetView;
    }

    /** Hides the shown sheet, if any. */
    public void dismissSheet() {
        if (isSheetShowing()) {
            removeSheet();
        }
    }

    private void removeSheet() {
        removeView(sheetView);
        removeView(dimView);
        sheetView = null;
        dimView = null;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isSheetShowing()) {
            if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                dismissSheet();
            }
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
