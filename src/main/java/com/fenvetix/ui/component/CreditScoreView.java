/*
 * Draws a five-axis radar chart: a white pentagon outline with spokes from the center, a
 * gradient-filled polygon whose corner distances are fixed per-axis scores divided by a maximum, a
 * number in the middle, and a title and icon outside each corner. onSizeChanged sets the center
 * and radius that every drawing step reads through computePoint. drawIcons stores each icon's
 * rectangle, and a touch release hit-tests those rectangles, so hit testing needs at least one
 * draw to have run.
 */
package com.fenvetix.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenvetix.ui.R;
import com.fenvetix.ui.common.Dimension;

public class CreditScoreView extends View {
    private Paint linePaint;
    private Paint gradientPaint;
    private Paint scorePaint;
    private Paint labelPaint;
    private Paint defaultPaint;
    private int centerX;
    private int centerY;
    private int sideCount = 5;
    private int score;
    private float radius;
    /**
     * 2π/5 radians, 72°. computePoint only uses angleStep and angleStep/2 with fixed cases for
     * positions 0 to 4, so changing sideCount alone does not move the corners.
     */
    private float angleStep = (float) (Math.PI * 2 / sideCount);
    /**
     * Field initializers run after the View super constructor, so getContext() already returns the
     * context here.
     */
    private int labelOffset = Dimension.dipToPixels(15, getContext());
    /**
     * titleResIds, iconResIds and scoreValues are indexed by the same corner position 0 to 4 that
     * computePoint uses.
     */
    private int[] titleResIds = new int[]{R.string.title_Performance,R.string.title_CreditRecord,R.string.title_Society,R.string.title_Trans,R.string.title_degree};
    private int[] iconResIds = new int[]{
                R.drawable.ic_performance, R.drawable.ic_history,
                R.drawable.ic_contacts, R.drawable.ic_trans,
                R.drawable.ic_identity
    };
    /**
     * Each value over maxScore gives the fraction of the radius for that corner, e.g. 660 / 850 ≈
     * 0.78.
     */
    private int[] scoreValues = new int[]{660, 760, 650, 540, 820};
    private float maxScore = 850;
    private int scoreTextSize = 27;
    private int labelTextSize = 14;

    private int gradientStartColor = Color.parseColor("#842aa8c4");
    private int gradientEndColor = Color.parseColor("#122aa8c4");
    /**
     * Filled by drawIcons on every draw; entries stay null until the first draw.
     */
    private RectF[] iconRects = new RectF[5];

    public CreditScoreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initPaints();

    }
    public CreditScoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initPaints() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(0.3f);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);

        gradientPaint = new Paint();
        gradientPaint.setAntiAlias(true);

        // The gradient is fixed at construction for a 300dp square: center at (150dp, 150dp),
        // radius 75dp. This matches the radius onSizeChanged computes only when the view is
        // exactly 300dp square, and it is not rebuilt when the size changes.
        float radius = 0.5f * 0.5f * Dimension.dipToPixels(300, getContext());
        float x = 0.5f * Dimension.dipToPixels(300, getContext());
        float y = 0.5f * Dimension.dipToPixels(300, getContext());
        RadialGradient radialGradient = new RadialGradient(x, y, radius, gradientStartColor, gradientEndColor,
                Shader.TileMode.CLAMP);
        gradientPaint.setShader(radialGradient);
        gradientPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        scorePaint = new Paint();
        scorePaint.setAntiAlias(true);
        scorePaint.setTextSize(Dimension.dipToPixels(scoreTextSize, getContext()));
        scorePaint.setColor(Color.WHITE);
        scorePaint.setTextAlign(Paint.Align.CENTER);
        scorePaint.setStyle(Paint.Style.FILL);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(Dimension.dipToPixels(labelTextSize, getContext()));
        labelPaint.setColor(Color.parseColor("#BABEC8"));
        labelPaint.setStyle(Paint.Style.FILL);

        defaultPaint = new Paint();
        defaultPaint.setAntiAlias(true);

    }
    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        // Integer division happens before the float multiply: w=600, h=401 gives 401/2 = 200, then
        // 200 * 0.5 = 100. The radius is a quarter of the smaller side, which leaves room outside
        // for titles and icons.
        this.radius = Math.min(h, w) / 2 * 0.5f;
        this.centerX = w / 2;
        this.centerY = h / 2;

        postInvalidate();
        super.onSizeChanged(w, h, oldW, oldH);
    }

    @Override
    public void draw(Canvas canvas) {
        // Layers are painted in this order, so the filled score area covers the outline and
        // spokes, and the text and icons sit on top.
        super.draw(canvas);
        drawOutline(canvas);
        drawSpokes(canvas);
        drawScoreArea(canvas);
        drawScore(canvas);
        drawTitles(canvas);
        drawIcons(canvas);
    }

    private void drawOutline(Canvas canvas) {


        Path path = new Path();
        for (int i = 0; i < sideCount; i++) {
            if (i == 0) {
                path.moveTo(getVertex(i).x, getVertex(i).y);
            } else {
                path.lineTo(getVertex(i).x, getVertex(i).y);
            }
        }
        path.close();
        canvas.drawPath(path, linePaint);
    }

    private void drawSpokes(Canvas canvas) {
        Path path = new Path();

        for (int i = 0; i < sideCount; i++) {
            // One Path is reused for every spoke. Without the reset, each drawPath call would also
            // redraw all the earlier spokes.
            path.reset();
            path.moveTo(centerX, centerY);
            path.lineTo(getVertex(i).x, getVertex(i).y);
            canvas.drawPath(path, linePaint);
        }
    }

    private void drawScoreArea(Canvas canvas) {
        Path path = new Path();

        for (int i = 0; i < sideCount; i++) {
            float value = scoreValues[i] / maxScore;
            int x = computePoint(i, 0, value).x;
            int y = computePoint(i, 0, value).y;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }

        }
        path.close();
        // Strokes the edge and then fills, both with the gradient shader. The style ends at
        // FILL_AND_STROKE, the value initPaints set.
        gradientPaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, gradientPaint);
        gradientPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawPath(path, gradientPaint);
    }


    private void drawScore(Canvas canvas) {
        // With CENTER alignment, x is the text's horizontal middle. The baseline is moved down by
        // a third of the text size so the digits appear centered on the middle point.
        canvas.drawText(""+score, centerX, centerY + Dimension.dipToPixels(scoreTextSize, getContext()) / 3, scorePaint);
    }

    private void drawTitles(Canvas canvas) {
        for (int i = 0; i < sideCount; i++) {
            // Anchor points lie labelOffset (15dp) beyond each corner, and each title is placed
            // relative to its anchor.
            int x = computePoint(i, labelOffset, 1).x;
            int y = computePoint(i, labelOffset, 1).y;

            // The bitmap is decoded only for its natural height, which moves the two lower titles
            // (positions 1 and 2) down by half that height.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), iconResIds[i]);
            int height = bitmap.getHeight();
            float textWidth = labelPaint.measureText(getResources().getString(titleResIds[i]));
            // Right-side titles (0, 1) start at the anchor, left-side titles (2, 3) are moved left
            // by their full width so they end at it, and the top title (4) is centered on it.
            if (i == 1) {
                y = y + height / 2;
            } else if (i == 2) {
                x = (int) ((x - textWidth));
                y = y + height / 2;
            } else if (i == 3) {
                x = (int) ((x - textWidth));
            }else if(i == 4){
                x = (int)(x-textWidth/2);
            }
            canvas.drawText(getResources().getString(titleResIds[i]), x, y, labelPaint);

        }
    }

    private void drawIcons(Canvas canvas) {

        for (int i = 0; i < sideCount; i++) {
            int x = computePoint(i, labelOffset, 1).x;
            int y = computePoint(i, labelOffset, 1).y;

            final Bitmap bitmap = BitmapFactory.decodeResource(getResources(), iconResIds[i]);
            final int width = Dimension.dipToPixels(25, getContext());
            final int height = Dimension.dipToPixels(25, getContext());

            float textWidth = labelPaint.measureText(getResources().getString(titleResIds[i]));

            // Each 25dp icon is centered over its title. With textWidth 60 and width 25, x moves
            // right by (int)(17.5) = 17 on the right side; on the left side it moves left by width
            // plus that half-difference. y is raised by one text line plus the icon height, or by
            // only half the icon height for positions 1 and 2, whose titles were moved down.
            if (i == 0) {
                x = (int) (x + (textWidth - width) / 2);
                y = y - (getTextHeight(labelPaint) + height);
            } else if (i == 1) {
                x = (int) (x + (textWidth - width) / 2);
                y = y - (height / 2 + getTextHeight(labelPaint));
            } else if (i == 2) {
                x = (int) (x - (width + (textWidth - width) / 2));
                y = y - (height / 2 + getTextHeight(labelPaint));
            } else if (i == 3) {
                x = (int) (x - (width + (textWidth - width) / 2));
                y = y - (getTextHeight(labelPaint) + height);
            }else if(i == 4){
                x = x-width/2;
                y = y - (getTextHeight(labelPaint) + height);
            }
            // The rectangle uses height for both sides, which gives a square because width and
            // height are both 25dp.
            iconRects[i] = new RectF(x, y, x + height, y + height);
            canvas.drawBitmap(bitmap, null, iconRects[i], labelPaint);
        }
    }

    private Point getVertex(int index) {
        return computePoint(index, 0, 1.0f);
    }

    /**
     * Returns the point at distance (radius + offset) * value from the center. Position 4 is
     * straight up, 0 and 3 are 72° right and left of up, and 1 and 2 are 36° right and left of
     * straight down. Any other position gives (0, 0). Example: radius 100, center (200, 200),
     * value 1, position 0 gives about (295, 169).
     */
    private Point computePoint(int pos, int offset, float value) {
        int x = 0, y = 0;

        if (pos == 0) {
            x = (int) (this.centerX + (this.radius + offset) * Math.sin(angleStep) * value);
            y = (int) (centerY - (this.radius + offset) * Math.cos(angleStep) * value);
        } else if (pos == 1) {
            x = (int) (this.centerX + (this.radius + offset) * Math.sin(angleStep / 2) * value);
            y = (int) (centerY + (this.radius + offset) * Math.cos(angleStep / 2) * value);
        } else if (pos == 2) {
            x = (int) (this.centerX - (this.radius + offset) * Math.sin(angleStep / 2) * value);
            y = (int) (centerY + (this.radius + offset) * Math.cos(angleStep / 2) * value);
        } else if (pos == 3) {
            x = (int) (this.centerX - (this.radius + offset) * Math.sin(angleStep) * value);
            y = (int) (centerY - (this.radius + offset) * Math.cos(angleStep) * value);
        } else if (pos == 4) {
            x = this.centerX;
            y = (int) (centerY - (this.radius + offset) * value);
        }

        return new Point(x, y);
    }

    private static int getTextHeight(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // ascent is negative, so this difference is the full line height.
        return (int) (fontMetrics.descent - fontMetrics.ascent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a release checks the icons. Returning true for every event keeps the gesture coming
        // to this view through ACTION_UP.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            findTouchedIcon(x, y);
        }
        return true;
    }

    private int findTouchedIcon(float x, float y) {
        for (int i = 0, size = iconResIds.length; i < size; i++) {
            RectF rect = iconRects[i];

            // Each icon's hit area is widened by 50px on every side. The first match in index
            // order wins, and -1 means no icon was hit.
            if ( (x < rect.right+50) && (x > rect.left-50) && (y < rect.bottom+50) && (y > rect.top-50) ) {
                return i;
            }

        }

        return -1;
    }

}
