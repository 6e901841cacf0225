/*
 * Draws the image normally, then draws over it a faint copy of its bitmap (alpha 80 of 255), moved
 * down by about a thirtieth of the height. Before each draw, updateShaderMatrix rebuilds the
 * copy's matrix by following ImageView's placement for the current scale type, then adds the
 * downward offset. Drawables that are not BitmapDrawables get no copy.
 */
package com.fenvetix.ui.shaderimageview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Matrix.ScaleToFit;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ShaderImageView extends ImageView {
    private RectF               srcRect=new RectF();
    private RectF               dstRect=new RectF();
    
    private Matrix              shaderMatrix=new Matrix();
    private static final ScaleToFit[]	scaleTypes = { ScaleToFit.FILL, ScaleToFit.START,
        ScaleToFit.CENTER, ScaleToFit.END };
    
    /*初始化不同的值得到不同的效果*/
    private int                 offsetDivisor=30;
    private int                 alpha=80;
    
    public ShaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public ShaderImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawShader(canvas);
    }
    private void drawShader(Canvas canvas){
        Drawable drawable=this.getDrawable();
        // Only a BitmapDrawable has a bitmap to copy; with any other drawable no copy is drawn.
        if (!(drawable instanceof BitmapDrawable)) {
            return;
        }
        Bitmap bitmap=((BitmapDrawable)drawable).getBitmap();
        Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAlpha(alpha);
        // Rebuilt on every draw, so changes to size, padding, drawable or scale type take effect
        // on the next frame.
        updateShaderMatrix();
        canvas.drawBitmap(bitmap, shaderMatrix, paint);
    }
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void updateShaderMatrix() {
        Drawable drawable=this.getDrawable();
        int dwidth =drawable.getIntrinsicWidth();
        int dheight = drawable.getIntrinsicHeight();
        int vwidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int vheight = getHeight() - getPaddingTop() - getPaddingBottom();
        ScaleType mScaleType=this.getScaleType();
        // True when the drawable's intrinsic size already matches the content area, so no scaling
        // or centering is needed.
        boolean did_explicit_transform = (dwidth < 0 || vwidth == dwidth)
                && (dheight < 0 || vheight == dheight);
        if (dwidth <= 0 || dheight <= 0 || ScaleType.FIT_XY == mScaleType) {
            // This sets bounds on the same drawable object the ImageView itself draws.
            drawable.setBounds(0, 0, vwidth, vheight);
            shaderMatrix.reset();
            if (ScaleType.FIT_XY == mScaleType && dwidth > 0 && dheight > 0) {
                shaderMatrix.setScale((float) vwidth / (float) dwidth, (float) vheight / (float) dheight);
                // With a content height of 300 the copy sits 10 px below the stretched image.
                shaderMatrix.postTranslate(0, (float) vheight / offsetDivisor);
            }
        } else {
            drawable.setBounds(0, 0, dwidth, dheight);
            if (ScaleType.MATRIX == mScaleType) {
                // MATRIX follows the view's image matrix. No offset is added here, so the copy
                // lines up with the image.
                if (getImageMatrix().isIdentity()) {
                	shaderMatrix.reset();
                } else {
                	shaderMatrix.set(getImageMatrix());
                }
            } else if (did_explicit_transform) {
            	shaderMatrix.reset();
            } else if (ScaleType.CENTER == mScaleType) {
                shaderMatrix.set(getMatrix());
                // setTranslate replaces the matrix copied just above. The offset uses integer
                // division: a 310 px content height gives 310 / 30 = 10 px.
                shaderMatrix.setTranslate((int) ((vwidth - dwidth) * 0.5f + 0.5f),
                		(int) ((vheight - dheight) * 0.5f + 0.5f)+vheight/offsetDivisor);
            } else if (ScaleType.CENTER_CROP == mScaleType) {
                shaderMatrix.set(getMatrix());
                float scale;
                float dx = 0, dy = 0;
                // Scales to cover the view on the tighter axis. A 200×100 drawable in a 100×100
                // view gives 20000 > 10000, so scale 1 and dx -50, cutting 50 px from each side,
                // and the shift is 100 × 1 / 30 ≈ 3.3 px.
                if (dwidth * vheight > vwidth * dheight) {
                    scale = (float) vheight / (float) dheight;
                    dx = (vwidth - dwidth * scale) * 0.5f;
                } else {
                    scale = (float) vwidth / (float) dwidth;
                    dy = (vheight - dheight * scale) * 0.5f;
                }
                shaderMatrix.setScale(scale, scale);
                float shift=drawable.getIntrinsicHeight()*scale/offsetDivisor;
                shaderMatrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f)+shift);
            } else if (ScaleType.CENTER_INSIDE == mScaleType) {
                shaderMatrix.set(getMatrix());
                float scale;
                float dx;
                float dy;
                // Shrinks only when the drawable is larger than the view. For 400×200 in 200×200,
                // scale is min(0.5, 1) = 0.5, dx 0, dy 50, plus a shift of 200 × 0.5 / 30 ≈ 3.3
                // px.
                if (dwidth <= vwidth && dheight <= vheight) {
                    scale = 1.0f;
                } else {
                    scale = Math.min((float) vwidth / (float) dwidth,
                            (float) vheight / (float) dheight);
                }
                dx = (int) ((vwidth - dwidth * scale) * 0.5f + 0.5f);
                dy = (int) ((vheight - dheight * scale) * 0.5f + 0.5f);
                shaderMatrix.setScale(scale, scale);
                dy+=drawable.getIntrinsicHeight()*scale/offsetDivisor;
                shaderMatrix.postTranslate(dx, dy);
            } else {
                srcRect.set(0, 0, dwidth, dheight);
                dstRect.set(0, 0, vwidth, vheight);
                // The first set makes height() equal vheight, and this line moves the whole target
                // rectangle down by vheight / 30: with vheight 300 it becomes (0, 10, vwidth,
                // 310).
                dstRect.set(0, dstRect.height()/offsetDivisor, vwidth, vheight+dstRect.height()/offsetDivisor);
                shaderMatrix.set(getMatrix());
                shaderMatrix.setRectToRect(srcRect, dstRect, toScaleToFit(mScaleType));
            }
        }
    
    }
    /**
     * Relies on ScaleType's declaration order, where FIT_START, FIT_CENTER and FIT_END have
     * ordinals 2 to 4 and map to START, CENTER and END. Those are the only types that reach the
     * call.
     */
    private static Matrix.ScaleToFit toScaleToFit(ScaleType st) {
        return scaleTypes[st.ordinal() - 1];
    }
}
