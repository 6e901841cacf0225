/*
 * Builds a compound form for entering a mobile number and a verification code: the constructor
 * inflates the layout into this LinearLayout and then configures the inflated fields. The phone
 * field accepts at most 13 characters from a phone keypad and has a PhoneNumberInputWatcher
 * attached; the code field accepts at most 4 characters of ordinary text.
 */
package com.fenvetix.platform.activity.login;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvetix.foundation.util.RuleUtil;
import com.fenvetix.platform.R;
import com.fenvetix.ui.component.PhoneNumberInputWatcher;

public class InputMobileNumView extends LinearLayout {

	public InputMobileNumView(Context context, AttributeSet attr) {
		super(context, attr);
		initView(context);
	}

	private EditText phoneNumberEdit;
	private TextView serviceAgreementText;
	private TextView verifyPromptText;
	private LinearLayout verifyLayout;
	private EditText verifyCodeEdit;
	private ImageView verifyImageView;

	private void initView(Context context) {
		// Passing this view as the root attaches the inflated children to it, and inflate then
		// returns that same root. The cast and the lookups below therefore run against this view's
		// own children.
		LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.plat_activity_register_mobilenum, this);

		phoneNumberEdit = (EditText) layout.findViewById(R.id.id_input_phone_number_editText);
		phoneNumberEdit.setHint(R.string.plat_input_mobile_number);
		phoneNumberEdit.setFilters(RuleUtil.createLengthFilters(13));
		phoneNumberEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		phoneNumberEdit.addTextChangedListener(new PhoneNumberInputWatcher());

		serviceAgreementText = (TextView) layout.findViewById(R.id.id_service_agreement_TextView);

		verifyPromptText = (TextView) layout.findViewById(R.id.id_verify_prompt_text);

		verifyLayout = (LinearLayout) layout.findViewById(R.id.id_verify_layout);

		verifyCodeEdit = (EditText) layout.findViewById(R.id.plat_activity_verifycode_edit);
		verifyImageView = (ImageView) layout.findViewById(R.id.plat_activity_verify_imageview);

		verifyCodeEdit.setHint(R.string.plat_input_right_verifycode);
		verifyCodeEdit.setFilters(RuleUtil.createLengthFilters(4));
		verifyCodeEdit.setInputType(InputType.TYPE_CLASS_TEXT);
	}

}
