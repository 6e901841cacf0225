/*
 * Draws a numeric single-line field as a rounded box split into maxLength cells, showing one dot
 * bitmap per entered digit instead of the text. The constructor limits input to six numeric
 * characters, disables long press and asks the input method to show the soft keyboard.
 * onTextChanged stores the text and the index of its last character and triggers a redraw, and
 * onDraw reads both to place the dots.
 */
package com.fenvetix.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.fenvetix.ui.R;

/***
 * 密码输入框
 */
public class PasswordInputView extends EditText {
    /*
    * 默认为6位密码
    * */
    private int maxLength = 6;

    /*
    * 边框颜色
    * */
    private int borderColor = Color.GRAY;

    /*
     * 分割线颜色
    * */
    private int dividerColor = Color.GRAY;

    private Bitmap dotBitmap;

    private String passwordText;

    /*当前输入位置*/
    private int inputLength;

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);

        dotBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ui_pw_is_set);

        setSingleLine(true);
        // The filter takes maxLength as it is now, 6, the same count onDraw uses to split the box
        // into cells.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        setLongClickable(false);
        setInputType(InputType.TYPE_CLASS_NUMBER);

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(this, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * super.onDraw is never called, so the typed digits themselves never appear; only the border,
     * the dividers and the dots are drawn.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        /**
         * 画边框
         */
        int width = getWidth();
        int height = getHeight();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        RectF borderRectF = new RectF(0f, 0f, width, height);
        // Inset by 1 px at left and top and 2 px at right and bottom; filling it white over the
        // border-coloured rectangle leaves that colour visible only as the outline.
        RectF inBorderRectF = new RectF(borderRectF.left + 1, borderRectF.top + 1, borderRectF.right - 2, borderRectF.bottom - 2);

        Paint paint = getPaint();
        int tColor = paint.getColor();

        paint.setColor(borderColor);
        float round = 10f;
        canvas.drawRoundRect(borderRectF, round, round, paint);

        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(inBorderRectF, round, round, paint);

        /**
         * 分割线
         */
        paint.setColor(dividerColor);
        // Draws maxLength - 1 dividers at the cell boundaries: with 600 px inside the padding and
        // 6 cells they fall 100, 200, 300, 400 and 500 px from the left padding.
        for (int i = 1; i < maxLength; i++) {
            canvas.drawLine(paddingLeft + (i * (width - paddingLeft - paddingRight)) / maxLength, paddingTop, paddingLeft + (i * (width - paddingLeft - paddingRight)) / maxLength, (height - paddingBottom), paint);
        }
        // getPaint returns the field's own paint, so its original colour is restored here.
        paint.setColor(tColor);

        /**
         * 画密码
         */
        int div = (width - paddingLeft - paddingRight)/maxLength/*一个框的宽度*/;
        // Centres the dot in its cell: a 100 px cell and a 40 px bitmap give an offset of 30.
        int d = (div - dotBitmap.getWidth())/2/*准备画的宽度距离框的偏移量*/;
        // One digit (inputLength 0) takes this branch and draws a dot in cell 0; n digits take the
        // loop, which draws n dots in cells 0 to n-1; an empty field (inputLength -1) draws none.
        if (inputLength <= 0 && passwordText != null && passwordText.length() > 0) {
            canvas.drawBitmap(dotBitmap, paddingLeft + (inputLength * (width - paddingLeft - paddingRight))/maxLength + d, (height - dotBitmap.getHeight())/2, paint);
        } else {
            for (int i = 0; i <= inputLength; i++) {
                if (passwordText != null && passwordText.length() > inputLength) {
                    canvas.drawBitmap(dotBitmap, paddingLeft + (i * (width - paddingLeft - paddingRight))/maxLength + d, (height - dotBitmap.getHeight())/2, paint);
                }
            }
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int count) {
        super.onTextChanged(text, start, before, count);
        passwordText = text.toString();
        // Index of the last entered character. With three digits entered this is 2; after
        // deleting one it is 1. Dots are drawn in cells 0 to inputLength.
        inputLength = text.length() - 1;
        invalidate();
    }
}
