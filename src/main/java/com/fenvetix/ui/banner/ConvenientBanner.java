/*
 * Horizontal banner that inflates a looping ViewPager and a container for the page indicators, and
 * can advance pages on its own. startTurning schedules AdSwitchTask, which moves one page forward
 * and reposts itself every switchDelay milliseconds while isSwitching is true. A touch pauses the
 * cycle on press and restarts it on release. The ViewPager's private scroller is swapped by
 * reflection for ViewPagerScroller, so each page change made in code animates with its fixed
 * duration.
 */
package com.fenvetix.ui.banner;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvetix.ui.R;
import com.fenvetix.ui.banner.view.CBLoopViewPager;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class ConvenientBanner<T> extends LinearLayout {
    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    private ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
    private ViewGroup pageTurningPoint;
    private boolean hasStartedSwitching = false;
    private boolean canTurn = true;
    private boolean canLoop = true;
    CBLoopViewPager viewPager;
    /**
     * —————————自动翻页相关————————————
     */
    long switchDelay;
    AdSwitchTask switchTask;
    boolean isSwitching;

    public ConvenientBanner(Context context) {
        super(context);
        initView(context);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // canLoop defaults to true when the attribute is absent; recycle hands the TypedArray back
        // for reuse.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConvenientBanner);
        canLoop = a.getBoolean(R.styleable.ConvenientBanner_canLoop, true);
        a.recycle();
        initView(context);
    }

    @TargetApi(11)
    public ConvenientBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConvenientBanner);
        canLoop = a.getBoolean(R.styleable.ConvenientBanner_canLoop, true);
        a.recycle();
        initView(context);
    }

    @TargetApi(21)
    public ConvenientBanner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConvenientBanner);
        canLoop = a.getBoolean(R.styleable.ConvenientBanner_canLoop, true);
        a.recycle();
        initView(context);
    }


    private void initView(Context context) {
        View hview = LayoutInflater.from(context).inflate(R.layout.include_viewpager, this, true);
        viewPager = (CBLoopViewPager) hview.findViewById(R.id.cbLoopViewPager);
        pageTurningPoint = (ViewGroup) hview.findViewById(R.id.loPageTurningPoint);
        // This must run after viewPager is looked up, because the scroller is installed on it.
        initViewPagerScroller();

        switchTask = new AdSwitchTask(this);
    }

    /**
     * Calling this again while turning first removes the queued task, so only one task is pending
     * at a time. For example, startTurning(3000) advances a page every 3 seconds. Returns this for
     * chaining.
     */
    public ConvenientBanner startTurning(final long delay) {
        if (isSwitching) {
            stopTurning();//避免重复添加
        }
        // Remembered so that touch handling only restarts turning after startTurning has been
        // called once.
        hasStartedSwitching = true;
        this.switchDelay = delay;
        isSwitching = true;
        postDelayed(switchTask, delay);
        return this;
    }

    /**
     * Clearing isSwitching also keeps a task that is already running from reposting itself.
     */
    private void stopTurning() {
        isSwitching = false;
        removeCallbacks(switchTask);
    }

    static class AdSwitchTask implements Runnable {

        /**
         * The weak reference keeps a queued task from holding the banner alive after it is gone.
         */
        private final WeakReference<ConvenientBanner> bannerRef;

        AdSwitchTask(ConvenientBanner banner) {
            this.bannerRef = new WeakReference<>(banner);
        }

        @Override
        public void run() {
            ConvenientBanner banner = bannerRef.get();
            // The position is only incremented here; wrapping is left to the pager and its
            // adapter, and the smooth scroll uses the replaced scroller's duration.
            if (banner != null && banner.viewPager != null && banner.isSwitching) {
                int position = banner.viewPager.getCurrentItem();
                position++;
                banner.viewPager.setCurrentItem(position);
                banner.postDelayed(banner.switchTask, banner.switchDelay);
            }
        }
    }

    private void initViewPagerScroller() {
        try {
            // mScroller is a private ViewPager field. If any step fails, the pager keeps its own
            // scroller and the scroller field below stays null.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            scroller = new ViewPagerScroller(viewPager.getContext());
            mScroller.set(viewPager, scroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private ViewPagerScroller scroller;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // A press pauses turning, and a release, cancel or outside event restarts it with the same
        // delay, both only once turning has been started. The event is always passed on to super.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL ||
                action == MotionEvent.ACTION_OUTSIDE) {
            if (hasStartedSwitching) {
                startTurning(switchDelay);
            }
        } else if (action == MotionEvent.ACTION_DOWN) {
            if (hasStartedSwitching) {
                stopTurning();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

}
