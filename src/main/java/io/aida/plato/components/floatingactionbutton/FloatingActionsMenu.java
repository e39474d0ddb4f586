/*
 * Lays out an expanding column of FloatingActionButtons anchored at the bottom right. Its own "+"
 * button sits at the bottom, and each declared button stacks above it with its label to the left.
 * onTitleChanged creates and owns the labels, stores each in its button's label field and inserts
 * it at index 0, so the buttons draw over it. onLayout always places children at their open
 * positions; applyState then moves closed buttons down using translation and alpha only, so
 * toggling never forces a new layout. The expanded flag is read by applyState after every layout
 * and every toggle.
 */
package io.aida.plato.components.floatingactionbutton;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * An expanding menu of FloatingActionButtons. The buttons declared inside it in the layout are
 * stacked above its own "+" button, which opens and closes the menu. Closed, the buttons sit
 * hidden behind the "+" button; open, they slide up into their places with their titles as labels
 * on the left. A FabMenuListener is told of each change.
 */
public class FloatingActionsMenu extends ViewGroup {

    private static final long ANIMATION_MILLIS = 200L;
    /**
     * A plus turned 135 degrees looks like a cross tilted 45 degrees, marking the open state.
     */
    private static final float OPEN_ROTATION = 135f;

    private final FloatingActionButton addButton;
    private boolean expanded;
    private FabMenuListener listener;

    public FloatingActionsMenu(Context context) {
        this(context, null);
    }

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The "+" button is created in code rather than declared in the layout, and becomes a
        // child only in onFinishInflate or onAttachedToWindow.
        addButton = new FloatingActionButton(context);
        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        // Reapplying the button's own default colour also draws the plus icon in a contrasting
        // colour.
        setmAddButtonColorNormal(addButton.getColorNormal());
        // Lets children that are animated or translated still draw outside this view's bounds and
        // padding.
        setClipChildren(false);
        setClipToPadding(false);
    }

    /**
     * The "+" button goes after the declared buttons, so it is drawn, and touched, on top.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(addButton);
        // Builds labels for titles set before the buttons joined this menu. Inserting a label at
        // index 0 shifts the current button to i+1, so the loop meets it again; its label then
        // exists and only its text is reset.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof FloatingActionButton && child != addButton) {
                onTitleChanged((FloatingActionButton) child);
            }
        }
    }

    /**
     * A menu built in code has no inflation step; the "+" button is added when it is attached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The parent check stops an inflated menu, whose onFinishInflate already added the button,
        // from adding it a second time.
        if (addButton.getParent() == null) {
            addView(addButton);
        }
    }

    public void setOnFloatingActionsMenuUpdateListener(FabMenuListener listener) {
        this.listener = listener;
    }

    /**
     * Colours the "+" button; the plus sign is drawn in white or black, whichever contrasts.
     */
    public void setmAddButtonColorNormal(int color) {
        addButton.setColorNormal(color);
        addButton.setIconDrawable(plusIcon(contrastColor(color)));
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    public void expand() {
        // expand and collapse do nothing when already in the target state, so the listener hears
        // only real changes.
        if (!expanded) {
            // The flag must be set before applyState, which reads it to choose the target
            // positions and alpha.
            expanded = true;
            applyState(true);
            if (listener != null) {
                listener.onMenuExpanded();
            }
        }
    }

    public void collapse() {
        if (expanded) {
            expanded = false;
            applyState(true);
            if (listener != null) {
                listener.onMenuCollapsed();
            }
        }
    }

    /**
     * Adds, updates or removes the label of a button after its title changed.
     */
    void onTitleChanged(FloatingActionButton button) {
        String title = button.getTitle();
        // A null or empty title removes any existing label view and clears the button's reference
        // to it.
        if (title == null || title.isEmpty()) {
            if (button.label != null) {
                removeView(button.label);
                button.label = null;
            }
            return;
        }
        if (button.label == null) {
            TextView label = new TextView(getContext());
            int padH = dp(8);
            int padV = dp(4);
            label.setPadding(padH, padV, padH, padV);
            label.setSingleLine(true);
            styleLabel(label, button.getColorNormal());
            // The label starts with the button's visibility; FloatingActionButton.setVisibility
            // keeps the two in step afterwards.
            label.setVisibility(button.getVisibility());
            button.label = label;
            // Labels go first so the buttons are drawn over them.
            addView(label, 0);
        }
        button.label.setText(title);
    }

    static void styleLabel(TextView label, int color) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                label.getResources().getDisplayMetrics()));
        label.setBackground(background);
        label.setTextColor(contrastColor(color));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures every child, labels included, so the loop below can read label widths through
        // their buttons.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int buttonWidth = 0;
        int labelWidth = 0;
        int height = 0;
        int buttons = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only buttons that are not GONE, the "+" one included, add height; labels only widen
            // the column.
            if (!(child instanceof FloatingActionButton) || child.getVisibility() == GONE) {
                continue;
            }
            FloatingActionButton button = (FloatingActionButton) child;
            buttonWidth = Math.max(buttonWidth, button.getMeasuredWidth());
            height += button.getMeasuredHeight();
            buttons++;
            if (button.label != null && button.label.getVisibility() != GONE) {
                labelWidth = Math.max(labelWidth, button.label.getMeasuredWidth());
            }
        }
        // For example, three 56 dp buttons give 3 × 56 + 2 × 16 = 200 dp before padding.
        if (buttons > 1) {
            height += (buttons - 1) * dp(16);
        }
        // The 16 dp gap between labels and the button column is added only when some visible label
        // has width.
        int width = buttonWidth + (labelWidth > 0 ? labelWidth + dp(16) : 0);
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Coordinates are relative to this view, so the right and bottom edges come from its size
        // minus padding.
        int columnRight = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        int columnWidth = addButton.getMeasuredWidth();
        // Every button is centred on the "+" button's vertical axis, so buttons of other sizes
        // still line up with it.
        int columnCenter = columnRight - columnWidth / 2;

        int addTop = bottom - addButton.getMeasuredHeight();
        int addLeft = columnCenter - addButton.getMeasuredWidth() / 2;
        addButton.layout(addLeft, addTop, addLeft + addButton.getMeasuredWidth(), bottom);

        // Walking children from last to first stacks buttons upward with 16 dp gaps, so the last
        // declared button sits directly above the "+".
        int nextBottom = addTop - dp(16);
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child == addButton || !(child instanceof FloatingActionButton) || child.getVisibility() == GONE) {
                continue;
            }
            FloatingActionButton button = (FloatingActionButton) child;
            int top = nextBottom - button.getMeasuredHeight();
            int left = columnCenter - button.getMeasuredWidth() / 2;
            button.layout(left, top, left + button.getMeasuredWidth(), nextBottom);
            if (button.label != null) {
                TextView label = button.label;
                int labelRight = left - dp(16);
                // The label is centred vertically on its button and ends 16 dp to its left.
                int labelTop = top + (button.getMeasuredHeight() - label.getMeasuredHeight()) / 2;
                label.layout(labelRight - label.getMeasuredWidth(), labelTop, labelRight,
                        labelTop + label.getMeasuredHeight());
            }
            nextBottom = top - dp(16);
        }
        // Layout leaves every child in its open position; applying the current state without
        // animation hides closed buttons again after each layout pass.
        applyState(false);
    }

    /**
     * Open: buttons and labels in place and opaque. Closed: moved down behind the "+" button and
     * transparent.
     */
    private void applyState(boolean animate) {
        int addTop = addButton.getTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == addButton || !(child instanceof FloatingActionButton)) {
                continue;
            }
            FloatingActionButton button = (FloatingActionButton) child;
            // Closed, a button moves down by the gap between its top and the "+" top, e.g. from
            // top 100 with the "+" at 300 it shifts 200 px.
            float shift = expanded ? 0f : addTop - button.getTop();
            float alpha = expanded ? 1f : 0f;
            move(button, shift, alpha, animate);
            if (button.label != null) {
                move(button.label, shift, alpha, animate);
            }
            // Closed buttons are transparent but still present, so they stop taking clicks.
            button.setClickable(expanded);
        }
        float rotation = expanded ? OPEN_ROTATION : 0f;
        if (animate) {
            addButton.animate().rotation(rotation).setDuration(ANIMATION_MILLIS).start();
        } else {
            addButton.setRotation(rotation);
        }
    }

    private static void move(View view, float translationY, float alpha, boolean animate) {
        if (animate) {
            view.animate().translationY(translationY).alpha(alpha).setDuration(ANIMATION_MILLIS).start();
        } else {
            view.setTranslationY(translationY);
            view.setAlpha(alpha);
        }
    }

    private ShapeDrawable plusIcon(int color) {
        int size = dp(14);
        int bar = dp(2);
        // Two 2 dp bars cross in a 14 dp square; each bar starts at (14 − 2) / 2 = 6 dp.
        float start = (size - bar) / 2f;
        Path path = new Path();
        path.addRect(0, start, size, start + bar, Path.Direction.CW);
        path.addRect(start, 0, start + bar, size, Path.Direction.CW);
        ShapeDrawable plus = new ShapeDrawable(new PathShape(path, size, size));
        plus.setIntrinsicWidth(size);
        plus.setIntrinsicHeight(size);
        plus.getPaint().setColor(color);
        return plus;
    }

    /**
     * White on dark colours, black on light ones.
     */
    static int contrastColor(int color) {
        // Weighted brightness from 0 to 1: pure yellow (255, 255, 0) gives 0.886 and gets black;
        // pure blue gives 0.114 and gets white.
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance > 0.6 ? Color.BLACK : Color.WHITE;
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
