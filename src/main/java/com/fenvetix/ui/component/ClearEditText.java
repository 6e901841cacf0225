/*
 * Text field whose right compound drawable is a clear icon, shown only while the field is focused
 * and not empty; releasing a touch over the icon empties the text. The constructor keeps a right
 * drawable from the layout or loads a default one. It then hides the icon and registers the view
 * as its own focus and text listener, and those listeners toggle the icon.
 */
package com.fenvetix.ui.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.fenvetix.ui.R;

/**
 * 带清除按钮的编辑框
 */
public class ClearEditText extends EditText implements TextWatcher,
		View.OnFocusChangeListener {
	private Drawable clearDrawable;
	/**
	 * Last focus state, so text edits only show the icon while focused.
	 */
	private boolean focused;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initClearDrawable();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (getCompoundDrawables()[2] != null) {
				// Hit area example: width 400, total right padding 60 and right padding 10 give an
				// x between 330 and 400.
				int centerX = getWidth() - getTotalPaddingRight() - 10;
				boolean touchable = event.getX() > centerX
						&& event.getX() < (getWidth() - getPaddingRight() + 10);
				if (touchable)
					this.setText("");
			}
		}
		// The event still goes to EditText for focus and cursor handling.
		return super.onTouchEvent(event);
	}

	private void initClearDrawable() {
		// Index 2 is the right drawable (left, top, right, bottom).
		clearDrawable = this.getCompoundDrawables()[2];
		if (clearDrawable == null) {
			clearDrawable = this.getResources().getDrawable(
					R.drawable.l_edit_delete_selector);
		}

		// setCompoundDrawables needs bounds, so they are set from the intrinsic size.
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
				clearDrawable.getIntrinsicHeight());
		this.setClearIconVisible(false);
		this.setOnFocusChangeListener(this);
		this.addTextChangedListener(this);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		this.focused = hasFocus;
		if (hasFocus) {
			this.setClearIconVisible(getText().length() > 0);
		} else {
			this.setClearIconVisible(false);
		}
	}

	private void setClearIconVisible(boolean visible) {
		Drawable right = visible ? clearDrawable : null;
		this.setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int count,
			int after) {
		if (focused) {
			this.setClearIconVisible(s.length() > 0);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}
}
