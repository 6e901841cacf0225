/*
 * Horizontal scroll row that can be dragged sideways and comes to rest at one of two positions
 * when the finger lifts. initView inflates the layout into this view, reads the display width and
 * gives it to the content panel, so that panel alone fills one screen width. onTouchEvent then
 * takes the resting position from the action panel's current width.
 */
package com.fenvetix.cloudbox.activity.record;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.fenvetix.cloudbox.R;

/**
 * Horizontal slide view that snaps open or closed when the touch is released
 */
public class SlideView extends HorizontalScrollView implements View.OnClickListener {

    private LinearLayout frontPanel;
    private LinearLayout actionPanel;
    private LinearLayout contentPanel;

    private int width;

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    private void initView(Context context) {
        // The cast below requires the context to be an Activity; any other Context throws a
        // ClassCastException.
        DisplayMetrics dm = new DisplayMetrics();

        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);

        LayoutInflater.from(context).inflate(R.layout.slideview, this, true);


        this.frontPanel = (LinearLayout) findViewById(R.id.front_panel);
        this.contentPanel = (LinearLayout) findViewById(R.id.content_panel);
        this.actionPanel = (LinearLayout) findViewById(R.id.ll_action);

        this.setHorizontalScrollBarEnabled(false);

        // Setting the width on the existing LayoutParams before the first layout pass is enough
        // for it to take effect.
        this.setContentWidth(dm.widthPixels);
        this.width = dm.widthPixels;
    }

    private void setContentWidth(int width) {
        contentPanel.getLayoutParams().width = width;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // This local is the action panel's width, not the display width stored in the
                // field.
                int width = actionPanel.getWidth();
                // The threshold is one third of the action panel width. With a 300 px panel, a
                // release below 100 px scrolls back to 0; otherwise it scrolls to 300.
                if (this.getScrollX() < width / 3) {
                    smoothScrollTo(0, 0);
                } else {
                    smoothScrollTo(width, 0);
                }
                // Returning here skips the base class handling of the release, so the scroll view
                // does not fling and only the chosen smooth scroll runs.
                return true;
            }
        }

        // Down and move events go to HorizontalScrollView, which performs the drag itself.
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {

    }
}
