/*
 * Draws a circular progress indicator: a full background circle, a gradient arc from startAngle
 * covering progress percent of 360°, a dot at the arc's end, and optional percent text. initStyle
 * reads the attributes, then draw() builds the paints and measures the text once. onMeasure makes
 * the height follow the width under an AT_MOST height. onSizeChanged sets the oval from the width
 * and padding and recenters the gradient.
 */
package com.fenvetix.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.fenvetix.ui.R;

/**
 * 圆形百分比进度条
 */
public class CircleProgressView extends View {

    private Paint progressPaint, backgroundPaint;
    private float progress;

    private int forColor;
    private int backColor;
    private int endColor;
    private int startColor;
    private float fontSize;
    private float pointRadius;

    /**
     * Degrees clockwise from the positive x axis, as for Canvas arcs; 160 starts at the left,
     * slightly below center.
     */
    private float startAngle;
    private float sweepAngle;
    float textWidth, textOffsetY;


    private int defaultValue = -1;

    /**
     * Ring bounds; these stay empty until onSizeChanged fills them.
     */
    RectF oval2 = new RectF();
    private float strokeWidth;
    private Paint textPaint;

    /**
     * draw() must follow initStyle, since it reads the colors, stroke width and font size set
     * there.
     */
    public CircleProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initStyle(context, attrs);
        draw();
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void initStyle(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgress);

        forColor = a.getColor(R.styleable.CircleProgress_forColor, Color.rgb(10, 20, 220));
        backColor = a.getColor(R.styleable.CircleProgress_bacColor, Color.rgb(200, 200, 200));
        startColor = a.getColor(R.styleable.CircleProgress_startColor,
                getContext().getResources().getColor(R.color.color_orange_f95b09));
        endColor = a.getColor(R.styleable.CircleProgress_endColor,
                getContext().getResources().getColor(R.color.color_orange_ffff0b));
        startAngle = a.getFloat(R.styleable.CircleProgress_startAngle, 160f);
        // The default depends on startAngle, read just above: 540 - 2 × 160 = 220.
        sweepAngle = a.getFloat(R.styleable.CircleProgress_sweepAngle, 540f - 2 * startAngle);
        fontSize = a.getDimension(R.styleable.CircleProgress_fontSize, 0);
        progress = a.getInt(R.styleable.CircleProgress_progress, 0);
        pointRadius = a.getDimension(R.styleable.CircleProgress_pointRadius, 3);

        float width = getResources().getDimension(R.dimen.strokeWidth);
        strokeWidth = a.getDimension(R.styleable.CircleProgress_cStrokeWidth, width);
        // Percent text shows only when a non-zero fontSize is given.
        setShowPercentText(fontSize != 0);
        a.recycle();
    }


    private void draw() {

        progressPaint = new Paint();
        backgroundPaint = new Paint();
        textPaint = new Paint();

        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        int[] mColors_red=new int[]{this.startColor,this.endColor,this.endColor};
        // startColor blends into endColor over the first 0.19444445 of the sweep, which is 70° of
        // 360°, and then stays endColor. This shader, centered at (1, 1), is replaced in
        // onSizeChanged.
        float[] mPositions=new float[]{0,0.19444445f,1};

        SweepGradient sweepGradient = new SweepGradient(1, 1, mColors_red, mPositions);
        progressPaint.setShader(sweepGradient);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(strokeWidth);

        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setColor(backColor);

        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setStrokeWidth(strokeWidth);


        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextSize(fontSize);

        // Measured with the progress at this moment; onDraw reuses this width.
        textWidth = textPaint.measureText(((int) progress)+"%");
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // top is negative, so bottom + top shifts the baseline to center the text box vertically.
        textOffsetY = fm.bottom + fm.top;
    }

    private boolean showPercentText = false;

    private void setShowPercentText(boolean showPercentText) {
        this.showPercentText = showPercentText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawCircle(oval2.centerX(), oval2.centerY(), getWidth() / 2 - strokeWidth - 4, backgroundPaint);

        // Arc length is progress percent of 360°: progress 25 gives 90°.
        canvas.drawArc(oval2, startAngle, 360 * progress / 100, false, progressPaint);

        Paint mPointPaint = new Paint();
        mPointPaint.setColor(getContext().getResources().getColor(R.color.color_gray_aaaa));
        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);
        // Dot position on the background circle at angle startAngle plus the arc's sweep, in
        // radians: startAngle 160 and progress 25 give 250°.
        double gg = oval2.centerX() + (getWidth() / 2 - strokeWidth - 4) * Math.cos((360 * progress / 100 + startAngle) * Math.PI / 180);
        double htht = oval2.centerY() + (getWidth() / 2 - strokeWidth - 4) * Math.sin((360 * progress / 100 + startAngle) * Math.PI / 180);
        // No dot at 100 percent or more, where the arc is complete.
        if (showPoint && pointVisible && progress<100) {
            canvas.drawCircle((float) gg, (float) htht, pointRadius, mPointPaint);
        }

        if (showPercentText) {
            // The baseline uses the width for both axes, centering the text in a square the size
            // of the width.
            canvas.drawText(((int) progress) + "%", (getWidth() - textWidth) / 2, (getWidth() - textOffsetY) / 2, textPaint);
        }
    }

    private boolean unusedFlag = false;
    private boolean showPoint=true;
    private boolean pointVisible=true;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);

        // For an AT_MOST height, measures again with an exact height equal to the measured width,
        // making the view square.
        if (modeHeight == MeasureSpec.AT_MOST)

            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY));

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w <= 0 || h <= 0)
            return;
        if (w != oldw || h != oldh) {

            float padingL = getPaddingLeft();
            float padingRight = getPaddingRight();
            float padingTop = getPaddingTop();
            float padingBottom = getPaddingBottom();
            float left = padingL;
            float right = w - padingRight;
            float top = padingTop;
            // 以宽度作为边长，保持为正圆
            float bottom = w - padingBottom;
            oval2.set(left, top, right, bottom);
            // The progress paint already exists from the constructor; the gradient is rebuilt
            // around the oval's real center.
            progressPaint.setShader(new SweepGradient(oval2.centerX(), oval2.centerY(),
                    new int[]{this.startColor, this.endColor, this.endColor}, new float[]{0, 0.19444445f, 1}));
        }
    }
}
