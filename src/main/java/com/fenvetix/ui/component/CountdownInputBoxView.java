/*
 * Compound view that inflates a layout with a label, a code input and a get-code button. It then
 * gives the input a hint, a six-character limit and a number input type.
 */
package com.fenvetix.ui.component;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvetix.ui.R;

public class CountdownInputBoxView extends LinearLayout {
	
	private TextView label;
	private EditText codeInput;
	private Button getCodeButton;
	private Context context;

	/**
	 * Only this constructor exists, so the view is built with an AttributeSet, as when inflated.
	 */
	public CountdownInputBoxView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		// this is the root, so the layout's views become children of this LinearLayout.
		LayoutInflater.from(context).inflate(R.layout.ui_cutdown_eidt, this);
		
		label = (TextView) this.findViewById(R.id.plat_activity_input_verifycode_lable_textview);
		codeInput = (EditText) this.findViewById(R.id.plat_activity_input_verifycode_edittext);
		getCodeButton = (Button) this.findViewById(R.id.plat_activity_input_get_verifycode_button);

		setInputHint(R.string.ui_SMS_verifyCode);
		applyLengthFilter();
		setNumericInputType();
	}

	private void setInputHint(int hint) {
		codeInput.setHint(hint);
	}

	private void applyLengthFilter() {
		// setFilters replaces any filters set in the layout.
		codeInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
	}

	private void setNumericInputType() {
		// Shows a numeric keyboard for the code.
		codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
	}

}
