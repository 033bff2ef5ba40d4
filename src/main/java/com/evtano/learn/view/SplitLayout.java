/*
 * Sizes its first child to round(height × splitFraction) and its second to the remaining height,
 * both at full width, and gives any further child an empty box. Every change of the fraction goes
 * through setSplitFraction, which clamps it, remembers the last real split and requests a new
 * layout. This covers drags as well as extend, collapse and toggle. A gesture that starts within
 * touchSlop of the boundary is taken from the children, so it moves the boundary instead.
 */
package com.evtano.learn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Two panes stacked vertically: the first gets splitFraction of the height, the second the rest.
 * The boundary can be dragged; extend() gives the first pane the whole height, collapse() shrinks
 * it to its minimum share, toggle() switches between the split and the extended layout.
 */
public class SplitLayout extends ViewGroup {
    /**
     * Lower bound for every fraction, so the first pane never falls below a tenth of the height.
     */
    private static final float MIN_FRACTION = 0.1f;
    private static final float DEFAULT_FRACTION = 0.5f;

    private float splitFraction = DEFAULT_FRACTION;
    private float lastSplit = DEFAULT_FRACTION;
    private boolean hasCheck;
    private boolean dragging;
    /**
     * 24 dp in pixels: at density 2.0 this is 48 px, the distance on either side of the boundary
     * that still starts a drag.
     */
    private final int touchSlop;

    public SplitLayout(Context context) {
        this(context, null);
    }

    public SplitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = (int) (24 * context.getResources().getDisplayMetrics().density);
    }

    public float getSplitFraction() {
        return splitFraction;
    }

    /** Fractions outside [0.1, 1] are clamped; 1 shows the first pane alone. */
    public void setSplitFraction(float fraction) {
        float f = Math.max(MIN_FRACTION, Math.min(1f, fraction));
        // Only a real split is remembered; extend() passes 1 and leaves lastSplit alone. Example:
        // a split of 0.3, then extend, then toggle, gives 0.3 again.
        if (f < 1f) {
            lastSplit = f;
        }
        splitFraction = f;
        requestLayout();
    }

    public boolean getHasCheck() {
        return hasCheck;
    }

    public void setHasCheck(boolean hasCheck) {
        this.hasCheck = hasCheck;
    }

    public void extend() {
        setSplitFraction(1f);
    }

    public void collapse() {
        setSplitFraction(MIN_FRACTION);
    }

    public void toggle() {
        setSplitFraction(splitFraction >= 1f ? lastSplit : 1f);
    }

    private int firstHeight(int height) {
        // Example: a height of 1001 at 0.5 gives round(500.5) = 501, so the second pane gets 500.
        // onMeasure and onLayout both use this, so they agree on the boundary.
        return Math.round(height * splitFraction);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int top = firstHeight(height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children after the second are measured at zero height, and onLayout gives them an
            // empty box.
            int h = i == 0 ? top : (i == 1 ? height - top : 0);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, h), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int top = firstHeight(b - t);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i == 0) {
                child.layout(0, 0, width, top);
            } else if (i == 1) {
                child.layout(0, top, width, b - t);
            } else {
                child.layout(0, 0, 0, 0);
            }
        }
    }

    private boolean nearBoundary(float y) {
        // While the first pane is extended the second has no height, so there is no boundary to
        // grab.
        return splitFraction < 1f && Math.abs(y - firstHeight(getHeight())) <= touchSlop;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A down near the boundary is taken from the children at once and goes to onTouchEvent.
        // Every later event of the gesture stays here until onTouchEvent clears dragging on UP or
        // CANCEL.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && nearBoundary(ev.getY())) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached for an intercepted down, or when no child took the down. Returning false
                // away from the boundary gives up the rest of the gesture.
                dragging = nearBoundary(ev.getY());
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging && getHeight() > 0) {
                    // The cap of 0.9 keeps a drag from reaching 1, so only extend() or toggle()
                    // give the first pane the whole height. Example: on a 500 px view, y 480 gives
                    // 0.9 and y 100 gives 0.2.
                    setSplitFraction(Math.min(ev.getY() / getHeight(), 0.9f));
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reports whether this gesture was a drag, then resets for the next one.
                boolean was = dragging;
                dragging = false;
                return was;
            default:
                return dragging;
        }
    }
}
