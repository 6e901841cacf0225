/*
 * Handles the same pull-to-refresh gesture and release slides as a ScrollView, but pads the stored
 * contentLayout directly rather than a separate header. The first of three step views is fed a
 * pull progress from 0 to 1. The second and third run frame animations for the ready-to-release
 * and loading states. Touch handling runs only while both enabled and ready are true, and
 * ScrollView is kept from scrolling by itself to bring a child rectangle into view.
 */
package com.fenvetix.ui.refreshscrollview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class LKLScrollView extends ScrollView {

    /**
     * Both this and ready must be true for onTouchEvent to handle pulls.
     */
    private boolean enabled;
    private boolean ready;
    private boolean touching;

    /**
     * 0 hidden, 1 pulling short of the threshold, 2 past it, 3 loading.
     */
    private int state;
    private float downY;
    private float deltaY;

    LinearLayout contentLayout;
    private TextView statusText;
    private MeiTuanRefreshFirstStepView firstStepView;
    private MeiTuanRefreshSecondStepView secondStepView;
    private AnimationDrawable secondAnim;
    private MeiTuanRefreshThirdStepView thirdStepView;
    private AnimationDrawable thirdAnim;

    OnScrollViewRefreshListener refreshListener;

    int lastScrollY = 0;
    /**
     * Shared by handler cases 4 and 5; zero means no slide is in progress.
     */
    int animOffset = 0;
    int animStep = 0;

    /**
     * Used both as the hidden top padding and as the pull threshold, which is reached once
     * deltaY/3 equals it.
     */
    int headerHeight;
    private float lastX;
    private float lastY;
    private float totalDy;
    private float totalDx;

    public LKLScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LKLScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (this.enabled && this.ready) {
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN: {
                    if (getScrollY() == 0 && !touching) {
                        touching = true;
                        this.downY = event.getY();
                    }
                    break;
                }

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    // Starts the scroll-settle polling of handler case 6.
                    handler.sendEmptyMessageDelayed(6, 10);
                    if (state == 1) {
                        Message msg = new Message();
                        msg.what = 5;
                        // How much of the header shows: with headerHeight 60 and deltaY 90 the
                        // padding is -30 and arg1 is 30, which case 5 slides back to -60 in 10 px
                        // ticks.
                        msg.arg1 = (int) (-headerHeight + deltaY / 3f) + headerHeight;
                        handler.sendMessage(msg);
                        updateHeaderState(state);
                    }
                    if (state == 2) {
                        Message msg = new Message();
                        msg.what = 4;
                        // Padding beyond 0 at release, shrunk to 0 by case 4 so the header stays
                        // fully open while loading.
                        msg.arg1 = (int) (-headerHeight + deltaY / 3f);
                        handler.sendMessage(msg);
                        state = 3;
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
                    // Tracking can also begin mid-gesture once scrolling reaches the top, with
                    // deltaY measured from that point.
                    if (getScrollY() == 0 && !touching) {
                        touching = true;
                        this.downY = y;
                    }

                    if (state != 3 && touching) {
                        deltaY = y - this.downY;
                        // Padding over headerHeight plus 1, which equals deltaY/(3*headerHeight):
                        // with headerHeight 60 and deltaY 90 the progress is 0.5. It is capped at
                        // 1 once the threshold is passed.
                        float progress = (-headerHeight + deltaY / 3f) / headerHeight + 1;
                        if (progress >= 1) {
                            progress = 1;
                        }

                        // The checks run in order, so a single move may step through more than one
                        // state.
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

                        // Enters state 1 without updateHeaderState; the visuals of state 0 already
                        // show the first step view.
                        if (state == 0 && touching && deltaY >= 0) {
                            state = 1;
                        }
                        if (state == 1) {
                            contentLayout.setPadding(0, (int) (-headerHeight + deltaY / 3f), 0, 0);
                            // postInvalidate requests a redraw of the first step view with the new
                            // progress.
                            firstStepView.setCurrentProgress(progress);
                            firstStepView.postInvalidate();
                        }
                        if (state == 2) {
                            contentLayout.setPadding(0, (int) (-headerHeight + deltaY / 3f), 0, 0);
                            firstStepView.setCurrentProgress(progress);
                            firstStepView.postInvalidate();
                        }
                    }
                }
            }
        }
        // ScrollView still receives every event and scrolls as usual.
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

                // Travel is summed from the last down, so the direction test covers the whole
                // gesture rather than one move.
                totalDx += Math.abs(curX - lastX);
                totalDy += Math.abs(curY - lastY);
                lastX = curX;
                lastY = curY;

                if (totalDx > totalDy) {
                    return false;
                }
                // A vertical move of over 10 px while at the top is taken over, so further moves
                // reach onTouchEvent here.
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
                    if (animOffset == 0) {
                        animOffset = msg.arg1;
                        if (animOffset <= 0) {
                            return;
                        }
                        // Each tick moves 10 px every 500/start ms, so a slide lasts about 50 ms:
                        // a start of 30 gives 3 ticks 16 ms apart.
                        animStep = 500 / animOffset;
                    }
                    contentLayout.setPadding(0, animOffset, 0, 0);
                    animOffset -= 10;
                    if (animOffset <= 0) {
                        animOffset = 0;
                        animStep = 0;
                        contentLayout.setPadding(0, 0, 0, 0);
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
                    // Counts the visible part down, so the padding runs from -headerHeight+offset
                    // to -headerHeight.
                    contentLayout.setPadding(0, -headerHeight + animOffset, 0, 0);
                    animOffset -= 10;
                    if (animOffset <= 0) {
                        animOffset = 0;
                        animStep = 0;
                        contentLayout.setPadding(0, -headerHeight, 0, 0);
                        handler.removeMessages(5);
                        return;
                    }
                    handler.sendEmptyMessageDelayed(5, animStep);
                    break;
                }

                case 6: {
                    // Repeats every 5 ms until scroll Y stops changing.
                    int y = LKLScrollView.this.getScrollY();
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
     * Each state sets the status text and shows exactly one of the three step views, running only
     * the frame animation of the visible one, if it has one; state 0 also hides the header through
     * padding.
     */
    private void updateHeaderState(int newState) {
        switch (newState) {
            case 0: {
                statusText.setText("下拉刷新");
                contentLayout.setPadding(0, -headerHeight, 0, 0);
                firstStepView.setVisibility(View.VISIBLE);
                secondStepView.setVisibility(View.GONE);
                secondAnim.stop();
                thirdStepView.setVisibility(View.GONE);
                thirdAnim.stop();
                break;
            }
            case 1:
                statusText.setText("下拉刷新");
                firstStepView.setVisibility(View.VISIBLE);
                secondStepView.setVisibility(View.GONE);
                secondAnim.stop();
                thirdStepView.setVisibility(View.GONE);
                thirdAnim.stop();
                break;
            case 2: {
                statusText.setText("放开刷新");
                firstStepView.setVisibility(View.GONE);
                secondStepView.setVisibility(View.VISIBLE);
                secondAnim.start();
                thirdStepView.setVisibility(View.GONE);
                thirdAnim.stop();
                break;
            }
            case 3: {
                statusText.setText("努力加载中...");
                firstStepView.setVisibility(View.GONE);
                thirdStepView.setVisibility(View.VISIBLE);
                secondStepView.setVisibility(View.GONE);
                secondAnim.stop();
                thirdAnim.start();
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }

    /**
     * Declares no methods; refreshListener is only tested for null.
     */
    public interface OnScrollViewRefreshListener {
    }
}
