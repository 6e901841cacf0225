/*
 * Text field with a clear icon as its right compound drawable, shown while focused and not empty
 * and cleared by a touch released over it. It matches ClearEditText except for the default icon
 * and two public final methods. These let callers set the focus flag or the icon's visibility
 * directly.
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
public class ClearEditTextLogin extends EditText implements TextWatcher,
		View.OnFocusChangeListener {
	private Drawable clearDrawable;
	private boolean isfocused;

	/**
	 * Only sets the flag that onTextChanged checks; the icon is unchanged until the next edit, and
	 * the next focus change overwrites the flag.
	 */
	public final void setIsFocused(boolean isfocused) {
		this.isfocused = isfocused;
	}

	public ClearEditTextLogin(Context context) {
		this(context, null);
	}

	public ClearEditTextLogin(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditTextLogin(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initClearDrawable();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (getCompoundDrawables()[2] != null) {
				int centerX = getWidth() - getTotalPaddingRight() - 10;
				// The touch must end between 10px left of the icon area and 10px past the right
				// padding edge.
				boolean touchable = event.getX() > centerX
						&& event.getX() < (getWidth() - getPaddingRight() + 10);
				if (touchable)
					this.setText("");
			}
		}
		return super.onTouchEvent(event);
	}

	private void initClearDrawable() {
		clearDrawable = this.getCompoundDrawables()[2];
		if (clearDrawable == null) {
			clearDrawable = this.getResources().getDrawable(
					R.drawable.editext_dele);
		}

		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
				clearDrawable.getIntrinsicHeight());
		// Hides any right drawable from the layout until focus and text call for it.
		this.setClearIconVisible(false);
		this.setOnFocusChangeListener(this);
		this.addTextChangedListener(this);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		this.isfocused = hasFocus;
		if (hasFocus) {
			this.setClearIconVisible(getText().length() > 0);
		} else {
			this.setClearIconVisible(false);
		}
	}

	/**
	 * Callers can show the icon even on an empty or unfocused field; the next focus change or
	 * focused edit resets it.
	 */
	public final void setClearIconVisible(boolean visible) {
		Drawable right = visible ? clearDrawable : null;
		this.setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int count,
			int after) {
		if (isfocused) {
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
