/*
 * A RelativeLayout whose measured height is forced to equal its measured width, giving square grid
 * cells.
 */
package com.velrorio.lklcreditsdk.dd.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SquareItemLayout extends RelativeLayout {
    public SquareItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareItemLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Records a provisional size from the incoming specs so that getMeasuredWidth can be read
        // on the next step.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));

        // Square: height follows the measured width
        int layoutSpec = View.MeasureSpec.makeMeasureSpec(
                getMeasuredWidth(),
                View.MeasureSpec.EXACTLY);

        // Both dimensions get the same EXACTLY spec, so children are laid out in a square; a cell
        // given 300 px width becomes 300 by 300.
        super.onMeasure(layoutSpec, layoutSpec);
    }
}
