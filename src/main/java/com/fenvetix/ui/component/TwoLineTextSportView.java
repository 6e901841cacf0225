package com.fenvetix.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Two centred lines: a title and a smaller grey description under it.
 */
public class TwoLineTextSportView extends LinearLayout {
    private TextView firstLine;
    private TextView secondLine;

    public TwoLineTextSportView(Context context) {
        super(context);
        initViews();
    }

    public TwoLineTextSportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        firstLine = new TextView(getContext());
        firstLine.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        firstLine.setTextColor(Color.rgb(51, 51, 51));
        firstLine.setSingleLine(true);
        addView(firstLine, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        secondLine = new TextView(getContext());
        secondLine.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        secondLine.setTextColor(Color.rgb(153, 153, 153));
        secondLine.setSingleLine(true);
        addView(secondLine, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Sets the title line.
     */
    public final void setFirstLineText(String text) {
        firstLine.setText(text);
    }

    public final void setSecondLineText(String text) {
        secondLine.setText(text);
    }
}
