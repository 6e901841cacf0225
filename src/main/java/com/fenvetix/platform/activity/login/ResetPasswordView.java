/*
 * Lays out a new-password field and a confirmation field, each limited to 20 characters. It also
 * reacts to a LabelSwitch through onSwitch, showing or masking both fields at once.
 */
package com.fenvetix.platform.activity.login;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fenvetix.foundation.util.RuleUtil;
import com.fenvetix.platform.R;
import com.fenvetix.ui.component.LabelSwitch.ESwitchStatus;
import com.fenvetix.ui.component.LabelSwitch.OnSwitchListener;

public class ResetPasswordView extends LinearLayout implements OnSwitchListener {

	private Context context;

	public ResetPasswordView(Context context, AttributeSet attr) {
		super(context, attr);
		// The context is kept because initView, called right after, inflates with it.
		this.context = context;
		initView();
	}

	private EditText passwordEdit;
	private EditText confirmPasswordEdit;

	private void initView() {
		LayoutInflater.from(context).inflate(R.layout.plat_activity_register_password, this);

		passwordEdit = (EditText) findViewById(R.id.id_register_password_layout);
		passwordEdit.setFilters(RuleUtil.createLengthFilters(20));

		confirmPasswordEdit = (EditText) findViewById(R.id.id_register_confim_password_layout);
		confirmPasswordEdit.setFilters(RuleUtil.createLengthFilters(20));
	}

	@Override
	public final void onSwitch(ESwitchStatus status) {
		// Both fields always get the same input type: OFF masks them as password text, ON shows
		// them as visible password text, and any other status leaves them unchanged.
		if (status == ESwitchStatus.OFF) {
			passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			confirmPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		} else if (status == ESwitchStatus.ON) {
			passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			confirmPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		}
	}

}
