/*
 * Password field with a right-hand eye icon that switches the text between masked and plain. The
 * icon shows only while the field has focus and holds text: onFocusChange and onTextChanged both
 * call setEyeVisible, and the focused flag set on focus changes gates the text-change path. An
 * ACTION_UP inside the icon's horizontal band flips passwordVisible, swaps the icon drawable and
 * the input type, and moves the cursor to the end.
 */
package com.fenvetix.ui.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.fenvetix.ui.R;

@SuppressLint("AppCompatCustomView")
public class ShowPasswordEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

    /**
     * Holds the current icon even while it is hidden, so that setEyeVisible(true) can put it back.
     */
    private Drawable eyeDrawable;
    private boolean passwordVisible = false;
    private boolean focused;

    public ShowPasswordEditText(Context context,
                                AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public final void setFocused(boolean focused) {
        this.focused = focused;
    }

    public ShowPasswordEditText(Context context) {
        this(context, null);
    }

    public ShowPasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    private void init() {
        // Index 2 is the right compound drawable, so a drawableRight set in XML is used if
        // present.
        eyeDrawable = getCompoundDrawables()[2];
        if (eyeDrawable == null) {
            //获取右侧的眼睛图片
            eyeDrawable = getResources().getDrawable(R.drawable.btn_eye_close);
        }
        // setCompoundDrawables draws nothing without bounds, so the intrinsic size is set here and
        // after every swap.
        eyeDrawable.setBounds(0, 0, eyeDrawable.getIntrinsicWidth(), eyeDrawable.getIntrinsicHeight());
        // TYPE_TEXT_VARIATION_NORMAL is 0, so this is text with the password variation, which
        // means masked input.
        int NORMAL = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        this.setInputType(NORMAL);
        // Starts hidden; the icon appears only once the field is focused and holds text.
        this.setEyeVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // getTotalPaddingRight includes the icon and its padding, so the band covers the icon
            // plus 10 px on each side; with width 600, padding 20 and a 40 px icon, this gives 530
            // < x < 590.
            if (event.getX() > getWidth() - getTotalPaddingRight() -10
                    && (event.getX() < getWidth() - getPaddingRight() +10)) {
                if (passwordVisible) {
                    passwordVisible = false;
                    eyeDrawable = getResources().getDrawable(R.drawable.btn_eye_close);
                    eyeDrawable.setBounds(0, 0, eyeDrawable.getIntrinsicWidth(), eyeDrawable.getIntrinsicHeight());
                    setCompoundDrawables(getCompoundDrawables()[0],
                            getCompoundDrawables()[1],
                            eyeDrawable,
                            getCompoundDrawables()[3]);
                    // Back to masked input.
                    this.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    passwordVisible = true;
                    eyeDrawable = getResources().getDrawable(R.drawable.btn_eye_open);
                    eyeDrawable.setBounds(0, 0, eyeDrawable.getIntrinsicWidth(), eyeDrawable.getIntrinsicHeight());
                    setCompoundDrawables(getCompoundDrawables()[0],
                            getCompoundDrawables()[1],
                            eyeDrawable,
                            getCompoundDrawables()[3]);
                    // Plain text class with no password variation, so the characters are shown.
                    this.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                // Puts the cursor after the last character so that typing continues at the end.
                setSelection(getText().length());
            }
        }
        // The event still reaches EditText so that focus and cursor handling work as usual.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        setFocused(hasFocus);
        if (hasFocus) {
            // Gaining focus shows the icon only if the field already holds text.
            setEyeVisible(getText().length() > 0);
        } else{
            setEyeVisible(false);
        }
    }


    public final void setEyeVisible(boolean visible) {
        // A null right drawable removes the icon while keeping the left, top and bottom drawables.
        Drawable right = visible ? eyeDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                right,
                getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text set while the field is unfocused does not reveal the icon.
        if (this.focused)
            setEyeVisible(s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
