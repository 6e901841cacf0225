/*
 * Inflates a layout holding a verification-code text field and a button into this LinearLayout,
 * then sets up the field: a hint string, a six-character cap and a numeric soft keyboard.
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

import com.fenvetix.ui.R;

public class CountdownInputBoxWhiteView extends LinearLayout{

	private EditText verifyCodeEditText;
	private Button getCodeButton;
	private Context context;

	public CountdownInputBoxWhiteView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// initView reads this field for inflation, so it has to be stored before the call below.
		this.context=context;
		initView();
	}

	private void initView() {
		// Passing this as the root attaches the inflated views as children, so the findViewById
		// lookups below search them.
		LayoutInflater.from(context).inflate(R.layout.ui_cutdown_eidt_white, this);

		verifyCodeEditText = (EditText) findViewById(R.id.plat_activity_input_verifycode_edittext);

		getCodeButton = (Button)findViewById(R.id.plat_activity_input_get_verifycode_button);



		setHint(R.string.ui_SMS_verifyCode);
		limitInputLength();
		setNumberInputType();
	}
	//设置文本编辑框的提示语字符串
	private void setHint(int resId) {
		verifyCodeEditText.setHint(resId);
	}
	//限制长度为六位
	private void limitInputLength(){
		// setFilters replaces every filter already on the field, including any set in the layout
		// XML, so this 6-character cap is the only one left.
		verifyCodeEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
	}
	//设置软键盘为数字输入
	private void setNumberInputType(){
		verifyCodeEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
	}


}
