/*
 * ScrollView whose single child is pulled with resistance when this view is scrolled to its top or
 * bottom, then eased back on release. While at an edge, move events scroll the child itself by 40%
 * of the finger movement, within about 400 px either way. On up or cancel, a Handler scrolls the
 * child back toward 0 every 100 ms. lastY is seeded on ACTION_DOWN in onInterceptTouchEvent and
 * updated on each move.
 */
package com.fenvetix.ui.component;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * Stretchable scroll view
 */
public class StretchScrollView extends ScrollView {
    View content;
    private float lastY;
    boolean springBack = false;
    int releaseScrollY = 0;
    int springStep = 0;

    /**
     * Each message moves the child one step toward 0 and posts the next message 100 ms later; the
     * loop stops once the child's scroll offset reaches 0.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int scrollY = content.getScrollY();
            if (scrollY != 0) {
                if (releaseScrollY > 0) {
                    releaseScrollY -= 1;
                    // Step is springStep but at least 1 px and never past 0; from 200 with a step
                    // of 20, it takes 10 ticks.
                    content.scrollBy(0, -Math.min(scrollY, Math.max(springStep, 1)));
                } else if (releaseScrollY < 0) {
                    releaseScrollY += 1;
                    // The mirror case for a negative offset: the step is at most -1 and is clamped
                    // at 0, then negated to scroll downward.
                    content.scrollBy(0, -Math.max(scrollY, Math.min(springStep, -1)));
                }
                handler.sendEmptyMessageDelayed(1, 100);
            }
        }
    };

    public StretchScrollView(Context context,
                             AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public StretchScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The built-in overscroll glow is turned off because the stretch takes its place.
        setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
    }

    @Override
    protected void onFinishInflate() {
        // Only the first child is stretched; with no children, the touch handling does nothing.
        if (getChildCount() > 0) {
            content = getChildAt(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A DOWN passes through here before any child handles it, so lastY starts from the press
        // point.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        touchEvent(ev);
        // The normal ScrollView scrolling still runs after the stretch handling.
        return super.onTouchEvent(ev);
    }

    private void touchEvent(MotionEvent ev) {
        if (content == null) {
            return;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                float nowY = ev.getY();
                // Positive when the finger moves up.
                int deltaY = (int) (lastY - nowY);
                lastY = nowY;
                // The edge test uses this view's scroll offset, while the stretch moves the
                // child's own offset.
                if (isAtEdge()) {
                    int scrollY = content.getScrollY();
                    // Once the child is 400 px or more from rest, further moves are ignored.
                    if (scrollY < 400 && scrollY > -400) {
                        // 40% resistance: a 50 px drag moves the child 20 px.
                        content.scrollBy(0, (int) (deltaY * 0.4f));
                        springBack = false;
                    }
                }
            }
            break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                releaseScrollY = content.getScrollY();
                if (releaseScrollY != 0) {
                    springBack = true;
                    // One tenth of the release offset per tick; 200 px gives 20 px steps, and
                    // offsets under 10 px give 0, which the handler raises to 1.
                    springStep = (int) ((int) ((float) releaseScrollY / 10));
                    handler.sendEmptyMessage(1);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Whether to stretch to the border
     *
     * @return yes true
     */
    private boolean isAtEdge() {
        // The largest scroll offset, reached at the bottom; 0 is the top.
        int offset = content.getMeasuredHeight() - getHeight();
        int scrollY = getScrollY();
        return scrollY == 0 || scrollY == offset;
    }
}
