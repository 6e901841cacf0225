/*
 * Turns a ScrollView into a pull-to-refresh view. attachTo inflates a header, adds it to a host
 * layout and hides it above the content with a negative top padding. onInterceptTouchEvent claims
 * mostly vertical drags made while scrolled to the top. onTouchEvent then moves the header padding
 * by a third of the drag and steps an integer state (0 hidden, 1 pulling, 2 past the threshold, 3
 * refreshing). On release, a main-thread Handler animates the padding back to hidden or down to
 * zero, and finishRefresh hides the header again.
 */
package com.fenvetix.ui.refreshscrollview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.fenvetix.ui.R;
import com.fenvetix.ui.refreshscrollview.animation.AnimalReverse;

public class LKLPushScrollView extends ScrollView {

    /**
     * Set by initHeader; together with hasListener it gates all pull handling in onTouchEvent.
     */
    private boolean ready;
    /**
     * True while a drag that began at the top of the scroll is being tracked; cleared on up or
     * cancel.
     */
    private boolean touching;

    /**
     * 0 hidden, 1 pulled less than the header height, 2 pulled far enough to refresh, 3 refreshing
     * until finishRefresh.
     */
    private int state;
    private float lastY;
    private float downY;
    /**
     * Finger travel since downY; the header moves one third of it, so with headerHeight 60 a 180
     * px drag brings its top padding to exactly 0.
     */
    private float deltaY;

    private ViewGroup container;
    RelativeLayout headerView;
    private ImageView headerImage;
    private AnimalReverse rotateAnimation;

    OnScrollViewRefreshListener refreshListener;
    private boolean hasListener;

    int lastScrollY = 0;
    /**
     * Remaining offset of the running release slide; zero means idle, and handler cases 4 and 5
     * share it.
     */
    int animOffset = 0;
    /**
     * Delay in ms between slide ticks, 500 divided by the starting offset.
     */
    int animStep = 0;

    int headerHeight;
    private float lastX;
    /**
     * Absolute travel summed since the last down, compared in onInterceptTouchEvent to tell
     * horizontal drags from vertical ones.
     */
    private float totalDy;
    private float totalDx;

    public LKLPushScrollView(Context context) {
        super(context);
    }

    public LKLPushScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LKLPushScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Must be called before touches are handled; it stores the layout that receives the header and
     * builds the header.
     */
    public final void attachTo(Context context, ViewGroup contentLayout) {
        container = contentLayout;
        initHeader(context);
    }

    private void initHeader(Context context) {
        setOverScrollMode(OVER_SCROLL_NEVER);
        LayoutInflater inflater = LayoutInflater.from(context);
        headerView = (RelativeLayout) inflater.inflate(R.layout.lklpushscroll_item, null, false);
        headerImage = (ImageView) headerView.findViewById(R.id.refImage);
        rotateAnimation = new AnimalReverse();
        rotateAnimation.setRepeatCount(Animation.INFINITE);

        // Measured before layout so headerHeight is known at once; a negative top padding of that
        // height then pushes the whole header out of sight.
        measureView(headerView);
        container.addView(headerView);
        headerHeight = headerView.getMeasuredHeight();
        headerView.setPadding(0, -headerHeight, 0, 0);
        state = 0;
        ready = true;
        hasListener = false;
    }

    private static void measureView(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Width comes from an unspecified parent spec of size 0; height is exact only for a fixed
        // positive layout height, otherwise unspecified so the view reports its natural content
        // height.
        int width = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int height = p.height;
        int childHeightSpec;
        if (height > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        v.measure(width, childHeightSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (ready && hasListener) {
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN: {
                    // Tracking starts only when the view is scrolled to the top; a drag from
                    // further down just scrolls.
                    if (getScrollY() == 0 && !touching) {
                        touching = true;
                        downY = event.getY();
                    }
                    break;
                }

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    // Starts handler case 6, which polls the scroll position until it settles.
                    handler.sendEmptyMessageDelayed(6, 10);
                    if (state == 1) {
                        Message msg = new Message();
                        msg.what = 5;
                        // Current padding plus headerHeight, i.e. how much header shows: with
                        // headerHeight 60 and deltaY 120 the padding is -20, arg1 is 40, and case
                        // 5 slides it back to -60.
                        msg.arg1 = (int) (-headerHeight + deltaY / 3f) + headerHeight;
                        handler.sendMessage(msg);
                        updateHeaderState(state);
                    }
                    if (state == 2) {
                        Message msg = new Message();
                        msg.what = 4;
                        // Padding past the threshold: with headerHeight 60 and deltaY 200 it is 6,
                        // which case 4 shrinks to 0 so the header stays fully shown while
                        // refreshing.
                        msg.arg1 = (int) (-headerHeight + deltaY / 3f);
                        handler.sendMessage(msg);
                        state = 3;
                        refreshListener.onRefresh();
                        updateHeaderState(state);
                    }
                    touching = false;
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    if (refreshListener != null) {
                        lastScrollY = getScrollY();
                    }
                    float y = event.getY();
                    // Tracking can also begin mid-gesture once scrolling reaches the top; downY is
                    // reset here so deltaY starts from 0.
                    if (getScrollY() == 0 && !touching) {
                        touching = true;
                        downY = y;
                    }

                    if (state != 3 && touching) {
                        deltaY = y - downY;

                        // These checks run in sequence, so one move can pass through several
                        // states, e.g. 2 to 1 and then 1 to 0 when the finger returns above its
                        // start.
                        if (state == 2 && touching) {
                            if (-headerHeight + deltaY / 3f < 0) {
                                state = 1;
                                updateHeaderState(state);
                            } else if (deltaY <= 0) {
                                state = 0;
                                updateHeaderState(state);
                            }
                        }

                        if (state == 1 && touching) {
                            if (-headerHeight + deltaY / 3f >= 0) {
                                state = 2;
                                updateHeaderState(state);
                            } else if (deltaY <= 0) {
                                state = 0;
                                updateHeaderState(state);
                            }
                        }

                        // Enters state 1 without updateHeaderState; the block below sets the
                        // padding itself.
                        if (state == 0 && touching && deltaY >= 0) {
                            state = 1;
                        }
                        if (state == 1) {
                            headerView.setPadding(0, (int) (-headerHeight + deltaY / 3f), 0, 0);
                            headerImage.clearAnimation();
                        }
                        if (state == 2) {
                            headerView.setPadding(0, (int) (-headerHeight + deltaY / 3f), 0, 0);
                            headerImage.startAnimation(rotateAnimation);
                        }
                    }
                }
            }
        }
        // Every event still reaches ScrollView, so normal scrolling keeps working alongside the
        // header.
        return super.onTouchEvent(event);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                totalDx = totalDy = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                startY = 0;
                break;
            case MotionEvent.ACTION_MOVE:

                final float curX = ev.getX();
                final float curY = ev.getY();

                totalDx += Math.abs(curX - lastX);
                totalDy += Math.abs(curY - lastY);
                lastX = curX;
                lastY = curY;

                // Once horizontal travel exceeds vertical travel, the gesture is left to the
                // children.
                if (totalDx > totalDy) {
                    return false;
                }
                // A vertical move of more than 10 px from the down point while at the top is
                // intercepted, so later moves come to this view's onTouchEvent.
                if (Math.abs(startY - ev.getY()) > 10 && getScrollY() == 0) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private float startY = 0;

    Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 4: {
                    // A zero offset marks the start of a slide; while one runs, arg1 of later
                    // messages is ignored. A non-positive start returns without changing the
                    // padding.
                    if (animOffset == 0) {
                        animOffset = msg.arg1;
                        if (animOffset <= 0) {
                            return;
                        }
                        // Each tick moves 10 px after animStep ms, so a slide takes about 50 ms at
                        // any distance: a start of 40 gives 4 ticks 12 ms apart. Starts above 500
                        // give a step of 0.
                        animStep = 500 / animOffset;
                    }
                    headerView.setPadding(0, animOffset, 0, 0);
                    animOffset -= 10;
                    if (animOffset <= 0) {
                        headerView.setPadding(0, 0, 0, 0);
                        animOffset = 0;
                        animStep = 0;
                        handler.removeMessages(4);
                        return;
                    }
                    handler.sendEmptyMessageDelayed(4, animStep);
                    break;
                }

                case 5: {
                    if (animOffset == 0) {
                        animOffset = msg.arg1;
                        if (animOffset <= 0) {
                            return;
                        }
                        animStep = 500 / animOffset;
                    }
                    headerView.setPadding(0, -headerHeight + animOffset, 0, 0);
                    animOffset -= 10;
                    if (animOffset <= 0) {
                        headerView.setPadding(0, -headerHeight, 0, 0);
                        animOffset = 0;
                        animStep = 0;
                        handler.removeMessages(5);
                        return;
                    }
                    handler.sendEmptyMessageDelayed(5, animStep);
                    break;
                }

                case 6: {
                    // Reposts itself every 5 ms while the scroll position still changes, keeping
                    // lastScrollY current.
                    int y = LKLPushScrollView.this.getScrollY();
                    if (lastScrollY != y) {
                        lastScrollY = y;
                        handler.sendEmptyMessageDelayed(6, 5);
                    }
                    if (refreshListener != null) {
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Called by the owner once its refresh work is done; it hides the header and allows a new
     * pull.
     */
    public final void finishRefresh() {
        ready = true;
        state = 0;
        updateHeaderState(state);
    }

    /**
     * State 0 hides the header and stops the spin, state 1 only stops it, and states 2 and 3 spin
     * the icon.
     */
    private void updateHeaderState(int newState) {
        switch (newState) {
            case 0:
                headerView.setPadding(0, -headerHeight, 0, 0);
                headerImage.clearAnimation();
                break;
            case 1:
                headerImage.clearAnimation();
                break;
            case 2:
                headerImage.startAnimation(rotateAnimation);
                break;
            case 3:
                headerImage.startAnimation(rotateAnimation);
                break;
            default:
                break;
        }
    }

    /**
     * Setting a listener also turns on pull handling, since onTouchEvent requires hasListener.
     */
    public final void setRefreshListener(OnScrollViewRefreshListener listener) {
        this.refreshListener = listener;
        hasListener = true;
    }

    public interface OnScrollViewRefreshListener {

        void onRefresh();
    }
}
