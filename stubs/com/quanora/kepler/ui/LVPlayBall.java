/*
 * Stand-in for the LVPlayBall loading view (bouncing-ball animation used by Kepler's
 * LoadingDialog): draws a ball in the ball colour bouncing inside an arc in the view colour,
 * animated with a ValueAnimator between startAnim() and stopAnim().
 */
package com.quanora.kepler.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class LVPlayBall extends View {

    private final Paint ballPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private ValueAnimator animator;
    private float fraction = 0f;

    public LVPlayBall(Context context) {
        super(context);
        ballPaint.setStyle(Paint.Style.FILL);
        ballPaint.setColor(Color.WHITE);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(Color.WHITE);
    }

    public void setBallColor(int color) {
        ballPaint.setColor(color);
        postInvalidate();
    }

    public void setViewColor(int color) {
        arcPaint.setColor(color);
        postInvalidate();
    }

    public void startAnim() {
        stopAnim();
        animator = ValueAnimator.ofFloat(0f, 1f, 0f);
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        fraction = 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        float radius = Math.min(w, h) / 8f;
        arcPaint.setStrokeWidth(radius / 3f);
        arcRect.set(radius, h / 2f, w - radius, h - radius / 2f);
        canvas.drawArc(arcRect, 0, 180, false, arcPaint);
        // ball rises from the arc's centre to the top and back
        float top = radius;
        float bottom = h / 2f + (arcRect.height() / 2f) - radius;
        float cy = bottom - (bottom - top) * fraction;
        canvas.drawCircle(w / 2f, cy, radius, ballPaint);
    }
}
