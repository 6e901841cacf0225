/*
 * Shows a bank card number captured earlier, lets the user correct it, and looks up the card's
 * bank details from the digits. onCreate reads the launch extras and sizes the views from the
 * screen's pixel size in setupLayout. In mode 2 it splits the number into up to five edit fields
 * through fillFields; in mode 3 it shows a cropped photo with one free-form field. recognize()
 * joins the fields, strips spaces, asks BankCardRecogUtils for the card info and writes it into
 * the label views. In mode 2, afterTextChanged reruns it after each edit, and the OK button
 * returns to BankMainActivity.
 */
package com.kernal.smartvision_bankCard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kernal.bankCard_sdk.R;
import com.kernal.bankcard.BankCardRecogUtils;
import com.kernal.bankcard.camera.BankCardEditTextWatcher;
import com.kernal.bankcard.utils.AppManager;

import java.io.File;
import java.util.Arrays;

/**
 * Implements TextWatcher so the activity itself listens to its five number fields and can rerun
 * recognition after every change.
 */
public class ShowResult extends Activity implements TextWatcher{

	private ImageView bitmapView;
	private Button okButton;
	/**
	 * Pixel array of the number strip, read by onCreate as a 400 by 80 image.
	 */
	private int[] picNum;
	/**
	 * Path of a full picture; when set it switches the image and edit row to other layouts, and
	 * onDestroy deletes this file.
	 */
	private String picPath;
	private String cropPath;
	/**
	 * Up to five fields, one per digit group; mode 3 uses only the first.
	 */
	private EditText cardNumEdit1, cardNumEdit2, cardNumEdit3, cardNumEdit4, cardNumEdit5;

	private String resultText = "";
	
	/**
	 * Set once in onCreate before setupLayout, which reads it through its parameter;
	 * afterTextChanged reads the field.
	 */
	private int resultType; // =2：通过picNum得到图片并识别
							// =3：传递图片路径   ----（加载图片并识别）	
	private int[] cropRect = new int[4];

	private TextView bankNameView, bankCodeView, cardNameView, cardTypeView, cardDateView;
	
	private LinearLayout editLayout;
	private ImageView wordImage;
	private TextView surplusTimesView;
	
	/**
	 * Filled by setupLayout; textSize is the base unit for the field and label text sizes.
	 */
	private int screenWidth, screenHeight,textSize;
	
	/**
	 * Only the mode 3 crop is stored here; the OK button recycles it.
	 */
	Bitmap bitmap = null;
	
	/**
	 * Passed unchanged to the recognizer with the card digits.
	 */
	private String devCode = "";
	
	/**
	 * Appended to the date label text; the recognizer result does not supply it.
	 */
	private String cardDate;
    /**
     * The order of steps matters: setupLayout needs resultType and picPath, and it finds the
     * fields and attaches the text listeners before fillFields sets text. As a result, each
     * setText in mode 2 also reaches afterTextChanged.
     */
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_bank_show_result);
		
		Intent intent = this.getIntent();// 获取已有的intent对象  
        picNum = intent.getIntArrayExtra("PicNum");  
        picPath = intent.getStringExtra("PicFull");
		String cardNum = intent.getStringExtra("CardNum");
        cardDate = intent.getStringExtra("CardDate");
		
        // A missing Success extra gives 0, which matches neither branch below, so only the empty
        // layout is built.
        resultType = intent.getIntExtra("Success", 0);
        devCode = intent.getStringExtra("devcode");
        setupLayout(resultType);
        AppManager.onShowResultCreate();
		AppManager.afterShowResultCreate();
               
        if (resultType == 2) {
        	
        	if (cardNum != null) {
				// Kept in the field so afterTextChanged can switch on the group count, e.g. "1234
				// 5678 9012 3456" gives four groups.
				cardParts = cardNum.split(" ");
				//将后面识别出来的卡号相关信息做一个初步显示
				fillFields(cardParts.length, cardParts);
				// Puts the OK button under the date label; if CardNum is absent, the button is not
				// placed here.
				alignOkButton(screenWidth, cardDateView);
			}
			if (picNum != null) {
				// A local variable, not the field, so the OK button does not recycle it; picNum
				// needs at least 400 × 80 = 32000 ARGB ints, read row by row.
				Bitmap bitmap = Bitmap.createBitmap(picNum, 400, 80,
						Config.ARGB_8888);
				bitmapView.setImageBitmap(bitmap);

			}

		} else if (resultType == 3) {

			// 传递图片路径并识别
			cropPath = intent.getStringExtra("Path");
			// Each missing extra defaults to -1, and a negative crop origin or size makes the crop
			// call below throw.
			int l = intent.getIntExtra("l", -1);
			int t = intent.getIntExtra("t", -1);
			int w = intent.getIntExtra("w", -1);
			int h = intent.getIntExtra("h", -1);
			cropRect[0] = l;
			cropRect[1] = t;
			cropRect[2] = w;
			cropRect[3] = h;

            // 加载bitmap
			try {
				
				// If decoding returns null the crop throws and nothing is shown; if only the crop
				// throws, bitmap still holds the whole decoded image, which is then shown
				// uncropped.
				bitmap = BitmapFactory.decodeFile(cropPath);
				bitmap = Bitmap.createBitmap(bitmap, l, t, w,
						h);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (bitmap!=null) {
				bitmapView.setImageBitmap(bitmap);
			}
				
			            // In mode 3 the button sits under the type label instead of the date
			            // label.
			            alignOkButton(screenWidth, cardTypeView);
		}
	}
     
    /**
     * 按下软键盘的确定键或返回键时重新放置确定按钮并关闭软键盘
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
    	// No action check, so both the down and the up event of ENTER or BACK run this block;
    	// super still runs, so BACK keeps its normal handling.
    	if(event.getKeyCode()==KeyEvent.KEYCODE_ENTER||event.getKeyCode()==KeyEvent.KEYCODE_BACK)
    	{
    		// Always moves the button under the date label, whatever the mode; in mode 3 this
    		// shifts it off the type label.
    		alignOkButton(screenWidth, cardDateView);
    		//关闭软键盘
    		editLayout.clearFocus();
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

			// Uses the window token of the edit row, which is attached to this activity's window.
			imm.hideSoftInputFromWindow(editLayout.getWindowToken(), 0);
    	}
		return super.dispatchKeyEvent(event);
    }
    
    /**
     * Space-separated groups of the CardNum extra, set only in mode 2 when CardNum is present;
     * stays null otherwise.
     */
    String[] cardParts = null;
    
	/**
	 * Reads the digits from all five fields, hidden ones included, calls the recognizer, and
	 * overwrites the bank labels with the outcome. It is called from fillFields and
	 * afterTextChanged, so it runs many times while fields fill or change.
	 */
	public final void recognize() {
		//对识别后的卡号过虑
		StringBuffer sb = new StringBuffer(cardNumEdit1.getText() + ""
				+ cardNumEdit2.getText() + cardNumEdit3.getText()
				+ cardNumEdit4.getText() + cardNumEdit5.getText());
		String string = null;
		// Deleting shifts the next character into slot i, so i is stepped back to test it too,
		// e.g. "1234 5678" becomes "12345678" with no character skipped.
		for (int i = 0; i < sb.length(); i++) {
			if (sb.charAt(i) == ' ') {
				sb.deleteCharAt(i--);
			}
			string = sb.toString();
		}
		
        String bankInfo = string;
        // string stays null only when all fields are empty, because the loop body then never runs;
        // that case clears the labels in the else branch.
        if (bankInfo != null) {
        	if (bankInfo == null || bankInfo.equals("")) {
        		
        	} else {
        		BankCardRecogUtils recogutils = new BankCardRecogUtils(this);
        		        		
    			// The result array is read at indexes 0 to 3; "-1" in slot 0 marks an error whose
    			// message is in slot 1.
    			String[] cardInfo = recogutils.recognizeImage(devCode, string);
    			
    			for (int i = 0; i < cardInfo.length; i++) {
    				System.out.println("results:" + cardInfo[i]);
    			}
    			
    			String bank_name=null;
    			String bank_code =null;
    			String card_name =null;
    			String card_type =null;
    			String card_date =null;
    			
    			/** cardInfo[0] 银行名称
    			 *  cardInfo[1] 银行卡名称
    			 *  cardInfo[2] 银行代码
    			 *  cardInfo[3] 银行卡类型
    			 */
    			if (" ".equals(cardInfo[0])) {
    				// A lone space in slot 0 means no bank match: the unknown text is shown
    				// centred under the edit row, the four other strings stay null, and in mode 3
    				// the date label is hidden.
    				bank_name=getResources().getString(R.string.unknow_card_type);
    				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    				params.addRule(RelativeLayout.BELOW, R.id.lin_edit);
    				params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
    				bankNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(textSize*0.65));
    				// The code, name, type and date labels align to this view, so moving it moves
    				// them all.
    				bankNameView.setLayoutParams(params);
    				if (resultType == 3) {
    					cardDateView.setVisibility(View.GONE);
					}
				} else if (!"-1".equals(cardInfo[0])) {
					
					// Each label is a resource prefix, a space and the value, e.g. prefix plus " "
					// plus cardInfo[0].
					bank_name= getResources().getString(R.string.bank_name)+" "+"" + cardInfo[0];
					bank_code= getResources().getString(R.string.bank_code)+" "+"" + cardInfo[2];
					card_name= getResources().getString(R.string.card_name)+" "+"" + cardInfo[1];
					card_type= getResources().getString(R.string.card_type)+" "+"" + cardInfo[3];
					card_date= getResources().getString(R.string.card_date)+" "+""+cardDate;
					
				}else {
					// Error case: the message is shown as a toast and every label string stays
					// null.
					Toast.makeText(this, cardInfo[1], Toast.LENGTH_LONG).show();
					card_name=null;
					card_type =null;
	    			bank_name=null;
	    			card_date =null;
				}
    	 
 			
    			//将数据显示在文本控件上
    			bankCodeView.setText(bank_code);
    			// These calls come after all three branches, so each recognition replaces the
    			// previous result.
    			bankNameView.setText(bank_name);
    			cardNameView.setText(card_name);
    			cardTypeView.setText(card_type);
    			cardDateView.setText(card_date);
    			
    			String str = Arrays.toString(cardInfo);
        	}
        } else {        	
        	// The date label is left unchanged here.
        	bankNameView.setText("");
        	bankCodeView.setText("");
        	cardNameView.setText("");
        	cardTypeView.setText("");
        }


	}
	
    /**
     * 根据屏幕尺寸来适应不同的分辨率
     * @param resultType
     */
    private void setupLayout(int resultType)
    {
		// Pixel sizes, e.g. 720 by 1280 in portrait; the sizes below are fractions of these.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		
		//4:3比例
		boolean is43 = false;
		// Exact integer test, e.g. 960 by 1280 gives 3 × 1280 = 4 × 960 = 3840, so it is true; the
		// result only moves the mode 2 edit row.
		if (3*screenHeight==4*screenWidth) {
			is43=true;
		}
		
		wordImage = (ImageView)findViewById(R.id.word_show);
		bitmapView = (ImageView) findViewById(R.id.showbitmap);
 	
		cardNumEdit1 = (EditText) findViewById(R.id.num1_show);
		
		// The first field gets this watcher in addition to the activity's own watcher, which is
		// attached later.
		BankCardEditTextWatcher listener = new BankCardEditTextWatcher(cardNumEdit1, this);
		
		cardNumEdit1.addTextChangedListener(listener);
		cardNumEdit2 = (EditText) findViewById(R.id.num2_show);
		cardNumEdit3 = (EditText) findViewById(R.id.num3_show);
		cardNumEdit4 = (EditText) findViewById(R.id.num4_show);
		cardNumEdit5 = (EditText) findViewById(R.id.num5_show);
		
		editLayout = (LinearLayout)findViewById(R.id.lin_edit);
		
		surplusTimesView = (TextView)findViewById(R.id.surplusTimes);
		
		bankNameView = (TextView)findViewById(R.id.bank_name_view);
		
		bankCodeView = (TextView) findViewById(R.id.bank_code_view);
		
		cardNameView = (TextView) findViewById(R.id.card_name_view);
		
		cardTypeView = (TextView) findViewById(R.id.card_type_view);
		
		cardDateView = (TextView) findViewById(R.id.card_date_view);
		
		okButton = (Button) findViewById(R.id.OK_show);
		
		// E.g. screenHeight 1280 gives width 85, height 85 and textSize 42.
		int width = (int) (0.066796875*screenHeight);
		int height = 1*width;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        textSize = height/2;
        
        if(resultType==2)
        {
			// E.g. 1280 gives logoWidth 383 and logoHeight 31, placed at top 245 and left 60.
			int logoWidth=(int)(0.299609375*screenHeight);
			int logoHeight=(int)(0.08213820078226858*logoWidth);
			RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(logoWidth, logoHeight);
			logoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			logoParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
    		logoParams.topMargin = (int)(0.1921875*screenHeight);
    		logoParams.leftMargin = (int)(0.047265625*screenHeight);
    		wordImage.setLayoutParams(logoParams);
		}
        else if(resultType==3)
        {
			// Mode 3 shows this drawable and styles the single field up front, since fillFields
			// does not run in this mode.
			wordImage.setBackgroundResource(R.drawable.please_word);
			int logoWidth=(int)(0.17421875*screenHeight);
			int logoHeight=(int)(0.1412556053811659*logoWidth);
			RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(logoWidth, logoHeight);
			logoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			logoParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
    		logoParams.topMargin = (int)(0.1921875*screenHeight);
    		logoParams.leftMargin = (int)(0.047265625*screenHeight);
    		wordImage.setLayoutParams(logoParams);
    		
			cardNumEdit1.setBackgroundResource(R.drawable.edit_bg);
			cardNumEdit1.setTextColor(Color.BLACK);
		}
        
		//设置剪切后的图片bitmap
		if(resultType==2&&picPath==null)
		{
			// Full width with a 5:1 shape, the same shape as the 400 by 80 strip, e.g. 720 gives
			// 720 by 144.
			int bitWidth = (int) (1*screenWidth);
			int bitHeight=(int) (0.2*bitWidth);
			RelativeLayout.LayoutParams bitmapParams = new RelativeLayout.LayoutParams(bitWidth, bitHeight);
			bitmapParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			bitmapParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			bitmapParams.topMargin = (int) (0.23828125*screenHeight);
			bitmapView.setLayoutParams(bitmapParams);
		}
		else if(resultType==3||picPath!=null){

			
			// Taken in mode 3 or whenever picPath is set, e.g. width 720 gives 604 by 380,
			// centred.
			int bitWidth = (int) (0.83888888888888888*screenWidth);
			int bitHeight=(int) (bitWidth/1.58577);
			RelativeLayout.LayoutParams bitmapParams = new RelativeLayout.LayoutParams(bitWidth, bitHeight);
			bitmapParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			bitmapParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			bitmapParams.topMargin = (int) (0.23984375*screenHeight);
			bitmapView.setLayoutParams(bitmapParams);

		}
		
		
		// The mode 2 edit row spans the full width at a top margin set from the screen height.
		if(resultType==2)
		{
			int num=(int)(1*screenWidth);
			RelativeLayout.LayoutParams num_editParams = new RelativeLayout.LayoutParams(num, RelativeLayout.LayoutParams.WRAP_CONTENT);
			num_editParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			num_editParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			if(is43)
			{
				// E.g. 1280 gives 624 on a 4:3 screen and 496 otherwise.
				num_editParams.topMargin=(int)(0.4875*screenHeight);
			}
			else
			{
				num_editParams.topMargin=(int)(0.3875*screenHeight);
			}
			 
			// picPath overrides both, e.g. 1280 gives 713, placing the row below the taller image.
			if (picPath!=null) {
				num_editParams.topMargin =(int)(0.5575*screenHeight);
			}
			editLayout.setLayoutParams(num_editParams);
		}
		else if(resultType==3)
		{
			// Mode 3 places one wide field right under the image and hides the other four, so
			// recognize reads only the first.
			int num=(int)(0.83888888888888888*screenWidth);
			RelativeLayout.LayoutParams num_editParams = new RelativeLayout.LayoutParams(num, RelativeLayout.LayoutParams.WRAP_CONTENT);
			num_editParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			num_editParams.addRule(RelativeLayout.BELOW,R.id.showbitmap);
			num_editParams.topMargin =(int)(0.0234375*screenHeight);
			editLayout.setLayoutParams(num_editParams);
			cardNumEdit2.setVisibility(View.GONE);
			cardNumEdit3.setVisibility(View.GONE);
			cardNumEdit4.setVisibility(View.GONE);
			cardNumEdit5.setVisibility(View.GONE);
			
			int cwidth=(int)(0.83888888888888888*screenWidth);
			
			LayoutParams lp = new LayoutParams(cwidth,LayoutParams.WRAP_CONTENT);
			
			
			// Caps free input at 23 characters, centred, through a digit key listener.
			cardNumEdit1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(23) });
	        cardNumEdit1.setGravity(Gravity.CENTER);
			//设置输入框的文本属性
	      
	        cardNumEdit1.setKeyListener(new DigitsKeyListener(false, true));

	        cardNumEdit1.setHint(R.string.card_num_hint);
			
			cardNumEdit1.setLayoutParams(lp);
		}
		
	
		//剩余次数显示控件的布局参数
		RelativeLayout.LayoutParams surplusTimesParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Sits under the OK button, e.g. textSize 42 gives a 14 px margin and 28 px text.
		surplusTimesParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		surplusTimesParams.addRule(RelativeLayout.BELOW, R.id.OK_show);		
		surplusTimesParams.topMargin = (int)(textSize/3);
		surplusTimesView.setLayoutParams(surplusTimesParams);
		surplusTimesView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(textSize*2/3));
		
		RelativeLayout.LayoutParams bankNameParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The labels form a column whose left edge is 0.3 of the width from the left, e.g. 216 px
		// at 720; the date label follows the type label.
		bankNameParams.addRule(RelativeLayout.BELOW, R.id.lin_edit);
		bankNameParams.leftMargin = (int)(0.3 * screenWidth);
		bankNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(textSize*0.65));
		bankNameView.setLayoutParams(bankNameParams);
		
		RelativeLayout.LayoutParams bankCodeParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		bankCodeParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.bank_name_view);
		bankCodeParams.addRule(RelativeLayout.BELOW, R.id.bank_name_view);
		bankCodeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(textSize*0.65));
		bankCodeView.setLayoutParams(bankCodeParams);
		
		RelativeLayout.LayoutParams cardNameParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		cardNameParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.bank_name_view);
		cardNameParams.addRule(RelativeLayout.BELOW, R.id.bank_code_view);
		cardNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(textSize*0.65));
		cardNameView.setLayoutParams(cardNameParams);

		RelativeLayout.LayoutParams cardTypeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		cardTypeParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.bank_name_view);
		cardTypeParams.addRule(RelativeLayout.BELOW, R.id.card_name_view);
		cardTypeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(textSize*0.65));
		cardTypeView.setLayoutParams(cardTypeParams);	
		
		RelativeLayout.LayoutParams cardDateParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		cardDateParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.card_type_view);
		cardDateParams.addRule(RelativeLayout.BELOW, R.id.card_type_view);
		cardDateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(textSize*0.65));
		cardDateView.setLayoutParams(cardDateParams);	
		
		// Registered on all five fields, including hidden ones; afterTextChanged ignores changes
		// unless the mode is 2.
		cardNumEdit1.addTextChangedListener(this);
		cardNumEdit2.addTextChangedListener(this);
		cardNumEdit3.addTextChangedListener(this);
		cardNumEdit4.addTextChangedListener(this);
		cardNumEdit5.addTextChangedListener(this);

		okButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// Only the field bitmap is recycled, and it is cleared so a second tap skips it.
				if (bitmap!=null&&!bitmap.isRecycled()) {
					bitmap.recycle();
					bitmap =null;
				}
				// Opens the main screen and finishes this one, so the back stack does not return
				// here.
				Intent intent = new Intent(ShowResult.this, BankMainActivity.class);
				startActivity(intent);
				ShowResult.this.finish();
			}
		});	
    }
    
    /**
     * 将确定按钮放在目标控件下方并水平居中
     */
    private void alignOkButton(int screenWidth, View targetView)
    {
		// E.g. screenWidth 720 gives a 583 by 89 button; the new params replace the old ones, so
		// each call fully repositions it.
		int okButtonWidth=(int)(0.8104166666666667*screenWidth);
		int okButtonHeight=(int)(0.1533847472150814*okButtonWidth);
		RelativeLayout.LayoutParams okButtonParams = new RelativeLayout.LayoutParams(okButtonWidth, okButtonHeight);
		
		okButtonParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		// The target's id is used as the anchor, so it must be a view in the same RelativeLayout.
		okButtonParams.addRule(RelativeLayout.BELOW, targetView.getId());
		okButton.setLayoutParams(okButtonParams);
		
    }
	/**
	 * 填充银行卡信息到相应文本输入框
	 */
	private void fillFields(int length, String[] cardParts) {

		// The switch picks the case by the number of space-separated groups. Length 1 is
		// regrouped into runs of four characters. The default case needs at least five groups and
		// shows only the first five.
		switch (length) {
		// Only this case regroups: a 19-character number gives groups 4-4-4-4-3 and recurses into
		// the default case, 16 characters give four groups and case 4, and four or fewer
		// characters give one group, which is set as it is without styling.
		case 1: {
			// 将19位卡号按4-4-4-4-3分组后重新填充
			String cardNum = cardParts[0];
			StringBuilder grouped = new StringBuilder();
			for (int i = 0; i < cardNum.length(); i++) {
				if (i > 0 && i % 4 == 0) {
					grouped.append(' ');
				}
				grouped.append(cardNum.charAt(i));
			}
			String[] cardParts1 = grouped.toString().split(" ");
			if (cardParts1.length > 1) {
				fillFields(cardParts1.length, cardParts1);
			} else {
				cardNumEdit1.setText(cardParts[0]);
			}
			break;
		}
		case 2: {
			// Each setText also fires afterTextChanged, which calls recognize before the explicit
			// call below runs.
			cardNumEdit1.setText(cardParts[0]);
			cardNumEdit2.setText(cardParts[1]);
			String joined = cardParts[0] + cardParts[1];
			recognize();
			cardNumEdit1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			cardNumEdit2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			cardNumEdit1.setTypeface(Typeface.DEFAULT_BOLD);
			cardNumEdit2.setTypeface(Typeface.DEFAULT_BOLD);
			// Each field's length limit is its group's length, e.g. "1234" allows four characters,
			// so corrections cannot grow a group.
			cardNumEdit1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(cardParts[0].length()) });
			cardNumEdit2.setFilters(new InputFilter[] { new InputFilter.LengthFilter(cardParts[1].length()) });
			cardNumEdit1.setTextColor(Color.BLACK);
			cardNumEdit2.setTextColor(Color.BLACK);
			//为EditText设置背景
			cardNumEdit1.setBackgroundResource(R.drawable.edit_bg);
			cardNumEdit2.setBackgroundResource(R.drawable.edit_bg);
			// Unused fields are hidden, but recognize still reads their text.
			cardNumEdit3.setVisibility(View.GONE);
			cardNumEdit4.setVisibility(View.GONE);
			cardNumEdit5.setVisibility(View.GONE);
			break;
		}
		case 3: {
			// Same steps as case 2 for three groups.
			cardNumEdit1.setText(cardParts[0]);
			cardNumEdit2.setText(cardParts[1]);
			cardNumEdit3.setText(cardParts[2]);
			String joined = cardParts[0] + cardParts[1] + cardParts[2];
			recognize();
			cardNumEdit1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			cardNumEdit2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			cardNumEdit3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			cardNumEdit1.setTypeface(Typeface.DEFAULT_BOLD);
			cardNumEdit2.setTypeface(Typeface.DEFAULT_BOLD);
			cardNumEdit3.setTypeface(Typeface.DEFAULT_BOLD);
			cardNumEdit1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(cardParts[0].length()) });
			cardNumEdit2.setFilters(new InputFilter[] { new InputFilter.LengthFilter(cardParts[1].length()) });
			cardNumEdit3.setFilters(new InputFilter[] { new InputFilter.LengthFilter(cardParts[2].length()) });
			cardNumEdit1.setTextColor(Color.BLACK);
			cardNumEdit2.setTextColor(Color.BLACK);
			cardNumEdit3.setTextColor(Color.BLACK);
			//为EditText设置背景
			cardNumEdit1.setBackgroundResource(R.drawable.edit_bg);
			cardNumEdit2.setBackgroundResource(R.drawable.edit_bg);
			cardNumEdit3.setBackgroundResource(R.drawable.edit_bg);
			cardNumEdit4.setVisibility(View.GONE);
			cardNumEdit5.setVisibility(View.GONE);
			break;
		}
		case 4: {
			// Same steps for four groups; only the fifth field is hidden.
			cardNumEdit1.setText(cardParts[0]);
			cardNumEdit2.setText(cardParts[1]);
			cardNumEdit3.setText(cardParts[2]);
			cardNumEdit4.setText(cardParts[3]);
			String joined = cardParts[0] + cardParts[1] + cardParts[2] + cardParts[3];
			recognize();
			cardNumEdit1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			cardNumEdit2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			cardNumEdit3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			cardNumEdit4.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			cardNumEdit1.setTypeface(Typeface.DEFAULT_BOLD);
			cardNumEdit2.setTypeface(Typeface.DEFAULT_BOLD);
			cardNumEdit3.setTypeface(Typeface.DEFAULT_BOLD);
			cardNumEdit4.setTypeface(Typeface.DEFAULT_BOLD);
			cardNumEdit1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(cardParts[0].length()) });
			cardNumEdit2.setFilters(new InputFilter[] { new InputFilter.LengthFilter(cardParts[1].length()) });
			cardNumEdit3.setFilters(new InputFilter[] { new InputFilter.LengthFilter(cardParts[2].length()) });
			cardNumEdit4.setFilters(new InputFilter[] { new InputFilter.LengthFilter(cardParts[3].length()) });
			cardNumEdit1.setTextColor(Color.BLACK);
			cardNumEdit2.setTextColor(Color.BLACK);
			cardNumEdit3.setTextColor(Color.BLACK);
			cardNumEdit4.setTextColor(Color.BLACK);
			//为EditText设置背景
			cardNumEdit1.setBackgroundResource(R.drawable.edit_bg);
			cardNumEdit2.setBackgroundResource(R.drawable.edit_bg);
			cardNumEdit3.setBackgroundResource(R.drawable.edit_bg);
			cardNumEdit4.setBackgroundResource(R.drawable.edit_bg);
			cardNumEdit5.setVisibility(View.GONE);
			break;
		}
		default: {
			// All five fields show, and any groups past the fifth are not shown.
			cardNumEdit1.setText(cardParts[0]);
			cardNumEdit2.setText(cardParts[1]);
			cardNumEdit3.setText(cardParts[2]);
			cardNumEdit4.setText(cardParts[3]);
			cardNumEdit5.setText(cardParts[4]);
			String joined = cardParts[0] + cardParts[1] + cardParts[2] + cardParts[3] + cardParts[4];
			recognize();
			cardNumEdit1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			cardNumEdit2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			cardNumEdit3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			cardNumEdit4.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			cardNumEdit5.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			cardNumEdit1.setTypeface(Typeface.DEFAULT_BOLD);
			cardNumEdit2.setTypeface(Typeface.DEFAULT_BOLD);
			cardNumEdit3.setTypeface(Typeface.DEFAULT_BOLD);
			cardNumEdit4.setTypeface(Typeface.DEFAULT_BOLD);
			cardNumEdit5.setTypeface(Typeface.DEFAULT_BOLD);
			cardNumEdit1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(cardParts[0].length()) });
			cardNumEdit2.setFilters(new InputFilter[] { new InputFilter.LengthFilter(cardParts[1].length()) });
			cardNumEdit3.setFilters(new InputFilter[] { new InputFilter.LengthFilter(cardParts[2].length()) });
			cardNumEdit4.setFilters(new InputFilter[] { new InputFilter.LengthFilter(cardParts[3].length()) });
			cardNumEdit5.setFilters(new InputFilter[] { new InputFilter.LengthFilter(cardParts[4].length()) });
			cardNumEdit1.setTextColor(Color.BLACK);
			cardNumEdit2.setTextColor(Color.BLACK);
			cardNumEdit3.setTextColor(Color.BLACK);
			cardNumEdit4.setTextColor(Color.BLACK);
			cardNumEdit5.setTextColor(Color.BLACK);
			//为EditText设置背景
			cardNumEdit1.setBackgroundResource(R.drawable.edit_bg);
			cardNumEdit2.setBackgroundResource(R.drawable.edit_bg);
			cardNumEdit3.setBackgroundResource(R.drawable.edit_bg);
			cardNumEdit4.setBackgroundResource(R.drawable.edit_bg);
			cardNumEdit5.setBackgroundResource(R.drawable.edit_bg);
			break;
		}
		}

		// Appends the groups without spaces onto resultText, which is never reset.
		for (int i = 0; i < cardParts.length; i++) {
			resultText += cardParts[i];
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Removes the full picture file when the screen is destroyed; cropPath is not touched.
		if (picPath!=null) {
			File file = new File(picPath);
			if (file.exists()) {
				file.delete();
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * Every branch ends in recognize(), which rereads all five fields itself, so the group count
	 * only picks which branch runs.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		if (resultType==2) {
		// A null cardParts maps to 0 and falls to the default branch.
		switch (cardParts == null ? 0 : cardParts.length) {
		case 1:
			String string = cardNumEdit1.getText().toString();
			recognize();
			break;
		case 2:

			StringBuffer sb1 =new StringBuffer(cardNumEdit1.getText().toString() + "" +cardNumEdit2.getText().toString());
			
			recognize();
			break;
	
		case 3:
			
				StringBuffer sb2 =new StringBuffer(cardNumEdit1.getText().toString() + "" +cardNumEdit2.getText().toString() 
						+ cardNumEdit3.getText().toString());
			
				recognize();
				break;
				
		case 4:
			StringBuffer sb3 =new StringBuffer(cardNumEdit1.getText().toString() + "" +cardNumEdit2.getText().toString() 
					+ cardNumEdit3.getText().toString() 
					+ cardNumEdit4.getText().toString());			
		
			recognize();
			break;
		default:
			StringBuffer sb4 =new StringBuffer(cardNumEdit1.getText().toString() + "" +cardNumEdit2.getText().toString() 
					+ cardNumEdit3.getText().toString() 
					+ cardNumEdit4.getText().toString() 
					+ cardNumEdit5.getText().toString() );
			
		    recognize();
		    break;
		}
		}
		}
}
