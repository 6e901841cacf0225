package com.fenvetix.ui.refreshscrollview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * First pull step: a dot that grows with the pull progress (0 to 1) until it fills the view.
 */
public class MeiTuanRefreshFirstStepView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float currentProgress;

    public MeiTuanRefreshFirstStepView(Context context) {
        super(context);
        paint.setColor(Color.rgb(255, 153, 0));
    }

    public MeiTuanRefreshFirstStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(255, 153, 0));
    }

    /**
     * Values outside 0..1 are clamped.
     */
    public void setCurrentProgress(float progress) {
        currentProgress = Math.max(0f, Math.min(1f, progress));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 2f * currentProgress;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
