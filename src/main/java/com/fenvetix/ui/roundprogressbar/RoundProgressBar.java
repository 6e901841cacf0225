/*
 * Draws circular progress over an ImageView: a full grey track, a translucent secondary arc and an
 * opaque main arc, each arc starting at the top and sweeping in proportion to value / max.
 * initPaints sets defaults first, then the constructor overrides them from XML attributes.
 * onSizeChanged computes the drawing bounds. A Timer task posts messages to a handler, which steps
 * currentProgress by increment until it passes max. The timer is cancelled on detach and recreated
 * on attach.
 */
package com.fenvetix.ui.roundprogressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.fenvetix.ui.R;

import java.util.Timer;
import java.util.TimerTask;

public class RoundProgressBar extends ImageView {
    /**
     * 画笔对象
     */
    private Paint	strokePaint;

    /**
     * 进度条画笔
     */
    private Paint	progressPaint;

    /**
     * 圆弧填充画笔
     */
    private Paint	fillPaint;

    /**
     * 圆弧画笔
     */
    private Paint	trackPaint;

    /**
     * 画笔宽度
     */
    private int		paintWidth;

    /**
     * 画笔颜色
     */
    private int		paintColor;

    /**
     * 2个进度条的起始角度（-90是顶部开始）
     */
    private int		startAngle;

    /**
     * 主进度条进度
     */
    private int		progress;

    private int		secondaryProgress;
    /**
     * 最大进度
     */
    int		max;
    /**
     * Upper cutoff for setProgress; values above it are dropped, not clamped.
     */
    private int		limit;
    /**
     * 初始最大进度
     */
    int		initialMax;

    /**
     * 是否设置为填充圆
     */
    private boolean	fill;

    /**
     * 是否显示进度条底色
     */
    private boolean	showBottom;

    /**
     * 内部间隔
     */
    private int		insideInterval;

    /**
     * 裁剪区域
     */
    private RectF	bounds;

    /**
     * 定时器
     */
    private Timer			timer;
    MyTimerTask		timerTask;

    private int interval;

    /* 需要显示进度的当前值 */
    float			currentProgress;

    /**
     * 每次进度增加的数量
     */
    float			increment;

    /* 标识当前是否正在加速累加进度 */
    boolean			running;

    /**
     * 处理定时器消息，累加进度
     */
    Handler			handler;

    // <editor-fold defaultstate="collapsed" desc="Start of CONSTRUCTORS">
    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Must run before the attributes are read, because the code below restyles the paints this
        // call creates.
        initPaints();

        // 设置 attrs
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);

        // 自定义最大进度
        max = a.getInt(R.styleable.RoundProgressBar_max, 100);
        // Both copies start equal to the XML max; the handler restores max from initialMax when an
        // accelerated run ends.
        initialMax = max;
        limit = max;
        // 自定义是否填充
        fill = a.getBoolean(R.styleable.RoundProgressBar_isFill, true);
        if (!fill) {
            progressPaint.setStyle(Style.STROKE);
            fillPaint.setStyle(Style.STROKE);
            trackPaint.setStyle(Style.STROKE);
        }
        // 自定义内部间隔
        insideInterval = a.getInt(R.styleable.RoundProgressBar_Inside_Interval, 0);
        // 自定义是否显示底色
        showBottom = a.getBoolean(R.styleable.RoundProgressBar_Show_Bottom, true);
        // 自定义画笔宽度
        paintWidth = a.getInt(R.styleable.RoundProgressBar_Paint_Width, 10);
        // Filled pie mode forces a zero stroke width, so any Paint_Width given alongside
        // isFill=true has no effect.
        if (fill) {
            paintWidth = 0;
        }
        progressPaint.setStrokeWidth(paintWidth);
        fillPaint.setStrokeWidth(paintWidth);
        trackPaint.setStrokeWidth(paintWidth);
        // 自定义画笔颜色
        paintColor = a.getColor(R.styleable.RoundProgressBar_Paint_Color, 0xFFFFCC00);
        progressPaint.setColor(paintColor);
        // Keeps the RGB of paintColor and sets the alpha to 0x66 (102/255, about 40%), so the
        // default 0xFFFFCC00 becomes 0x66FFCC00 for the secondary arc.
        int fillPaintColor = (paintColor & 0x00FFFFFF) | 0x66000000;
        fillPaint.setColor(fillPaintColor);

        a.recycle();
    }

    // </editor-fold>

    /**
     * 初始化画笔
     */
    private void initPaints() {
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Style.STROKE);
        strokePaint.setStrokeWidth(0);
        paintWidth = 0;
        paintColor = 0xFFFFCC00;

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Style.FILL);
        progressPaint.setStrokeWidth(paintWidth);
        progressPaint.setColor(paintColor);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Style.FILL);
        fillPaint.setStrokeWidth(paintWidth);
        int fillPaintColor = (paintColor & 0x00FFFFFF) | 0x66000000;
        fillPaint.setColor(fillPaintColor);

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Style.FILL);
        trackPaint.setStrokeWidth(paintWidth);
        trackPaint.setColor(0xFF888888);

        startAngle = -90;
        progress = 0;
        max = 100;
        initialMax = 100;
        limit = 100;

        fill = true;
        showBottom = true;

        insideInterval = 0;

        secondaryProgress = 0;

        bounds = new RectF(0, 0, 0, 0);

        interval = 25;
        currentProgress = 0;
        increment = 0;
        running = false;

        // Created on the constructing thread's looper, so messages posted from the timer thread
        // are handled there, where setProgress and invalidate can run.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // Accumulation stays in a float so small increments add up. With increment 0.4 the
                // values go 0.4, 0.8, 1.2, and after the int cast in setProgress the shown
                // progress goes 0, 0, 1.
                if (msg.what == 0x100) {
                    if (!running) {
                        return;
                    }

                    // 累加进度
                    currentProgress += increment;
                    setProgress((int) currentProgress);

                    // Once the run passes max it stops: running is cleared, max returns to
                    // initialMax and the task is cancelled, so later messages return early.
                    if (currentProgress > max) // 累加结束
                    {
                        running = false;
                        max = initialMax;
                        if (timerTask != null) {
                            timerTask.cancel();
                            timerTask = null;
                        }
                    }
                }
            }
        };

        timer = new Timer();
    }

    /**
     * 设置主进度
     * 
     * @param p
     *            进度
     */
    public final synchronized void setProgress(int p) {
        // Values above limit leave progress unchanged. The rest are clamped into 0..max: with
        // limit and max at 100, 150 is ignored, -5 becomes 0 and 60 stays 60.
        if (p > limit)
            return;

        progress = p;

        if (progress < 0) {
            progress = 0;
        }
        if (progress > max) {
            progress = max;
        }

        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        new StringBuilder().append("W = ").append(w).append(", H = ").append(h);

        // 设置了内部边框间隔
        if (insideInterval != 0) {
            // Bounds are inset by half the stroke width so the stroke is not clipped at the edges.
            // For example, w = 100, paintWidth 10 and insideInterval 4 give left 9 and right 91.
            // Padding is ignored in this branch.
            bounds.set(0 + (paintWidth / 2) + insideInterval, 0 + (paintWidth / 2) + insideInterval, w - (paintWidth / 2) - insideInterval, h - (paintWidth / 2) - insideInterval);
        }
        // 没有设置内部边框间隔
        else {
            int pleft = getPaddingLeft();
            int pright = getPaddingRight();
            int ptop = getPaddingTop();
            int pbottom = getPaddingBottom();
            bounds.set(pleft + (paintWidth / 2), ptop + (paintWidth / 2), w - pright - (paintWidth / 2), h - pbottom - (paintWidth / 2));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A cancelled Timer cannot take new tasks, so a fresh one is made when the view is
        // attached again after being detached.
        if (timer == null) {
            timer = new Timer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制底色
        if (showBottom) {
            // With fill true each arc is drawn as a wedge through the center; with fill false only
            // the arc outline is drawn.
            canvas.drawArc(bounds, 0, 360, fill, trackPaint);
        }

        // Sweep is value / max × 360 degrees, clockwise from startAngle -90 (the top). Progress 25
        // with max 100 gives 90°, which reaches three o'clock.
        float sweep = ((float) secondaryProgress / max) * 360;
        canvas.drawArc(bounds, startAngle, sweep, fill, fillPaint);

        sweep = ((float) progress / max) * 360;
        canvas.drawArc(bounds, startAngle, sweep, fill, progressPaint);
    }

    /**
     * TimerTask 任务
     *
     */
    private class MyTimerTask extends TimerTask {

        /**
         * Runs on the timer's thread, so it only posts message 0x100 and leaves the view to the
         * handler.
         */
        @Override
        public void run() {
            handler.sendEmptyMessage(0x100);
        }

    }
}
