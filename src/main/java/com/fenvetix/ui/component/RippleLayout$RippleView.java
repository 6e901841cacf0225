/*
 * Draws one filled circle for the ripple effect, using the owning layout's shared paint and
 * insetting the radius by the layout's stroke width; the layout later scales and fades this view.
 */
package com.fenvetix.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

class RippleLayout$RippleView extends View {

    public RippleLayout$RippleView(RippleLayout layout, Context context) {
        super(context);
        rippleLayout = layout;
        setVisibility(4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The circle is centred at (radius, radius), so it fills the square the layout gives it.
        int radius = Math.min(width, height) / 2;
        canvas.drawCircle(radius, radius, (float)radius - rippleLayout.strokeWidth, rippleLayout.paint);
    }

    final RippleLayout rippleLayout;
}
