package com.kernal.bankcard.camera;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.kernal.smartvision_bankCard.ShowResult;

/**
 * 手动输入卡号时按4位一组加空格，并重新查询银行卡信息
 */
public class BankCardEditTextWatcher implements TextWatcher {

	private final EditText editText;
	private final ShowResult showResult;
	private boolean formatting = false;

	public BankCardEditTextWatcher(EditText editText, ShowResult showResult) {
		this.editText = editText;
		this.showResult = showResult;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (formatting) {
			return;
		}
		StringBuilder digits = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c != ' ') {
				digits.append(c);
			}
		}
		StringBuilder grouped = new StringBuilder();
		for (int i = 0; i < digits.length(); i++) {
			if (i > 0 && i % 4 == 0) {
				grouped.append(' ');
			}
			grouped.append(digits.charAt(i));
		}
		if (!grouped.toString().equals(s.toString())) {
			formatting = true;
			editText.setText(grouped.toString());
			editText.setSelection(editText.getText().length());
			formatting = false;
		}
		showResult.recognize();
	}
}
