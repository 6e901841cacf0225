package com.fenvetix.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A 1 px divider line through the middle of the view, along its longer side.
 */
public class LineShape extends View {
    private final Paint paint = new Paint();

    public LineShape(Context context) {
        super(context);
        paint.setColor(Color.rgb(221, 221, 221));
        paint.setStrokeWidth(1);
    }

    public LineShape(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(221, 221, 221));
        paint.setStrokeWidth(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (h >= w) {
            canvas.drawLine(w / 2f, 0, w / 2f, h, paint);
        } else {
            canvas.drawLine(0, h / 2f, w, h / 2f, paint);
        }
    }
}
