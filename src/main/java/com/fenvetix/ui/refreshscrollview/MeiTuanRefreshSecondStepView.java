package com.fenvetix.ui.refreshscrollview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Second pull step ("release to refresh"): the full dot with a ring around it.
 */
public class MeiTuanRefreshSecondStepView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MeiTuanRefreshSecondStepView(Context context) {
        super(context);
        paint.setColor(Color.rgb(255, 153, 0));
    }

    public MeiTuanRefreshSecondStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(255, 153, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius * 0.7f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius * 0.1f);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius * 0.9f, paint);
    }
}
