package com.kernal.smartvision_bankCard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kernal.bankcard.camera.ScanCamera;

/**
 * 银行卡识别主页：开始扫描，显示上一次扫描得到的卡号
 */
public class BankMainActivity extends Activity {

	private static final int SCAN_REQUEST = 1;
	private TextView resultView;
	private String devCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		devCode = getIntent().getStringExtra("devcode");

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);

		resultView = new TextView(this);
		resultView.setGravity(Gravity.CENTER);
		layout.addView(resultView);

		Button scanButton = new Button(this);
		scanButton.setText("扫描银行卡");
		scanButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BankMainActivity.this, ScanCamera.class);
				intent.putExtra("devcode", devCode);
				startActivityForResult(intent, SCAN_REQUEST);
			}
		});
		layout.addView(scanButton);
		setContentView(layout);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == SCAN_REQUEST && resultCode == RESULT_OK && data != null) {
			String cardNum = data.getStringExtra("CardNum");
			resultView.setText(cardNum != null ? cardNum : "");
		}
	}
}
