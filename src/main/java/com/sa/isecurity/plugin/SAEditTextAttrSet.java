package com.sa.isecurity.plugin;

import android.graphics.Color;

/**
 * SAEditText.initialize 使用的输入框与安全键盘属性
 */
public class SAEditTextAttrSet {
	public String editTextName;
	public int textColor = Color.BLACK;
	public short softkbdType = 0;
	public short softkbdView = 0;
	public short kbdMode = 0;
	public short layoutType = 0;
	public short inputType = 0;
	public short displayMode = 0;
	public short keyMode = 0;
	public short maxLength = 20;
	public float kbdSize = 0;
	public boolean kbdVibrator = false;
	public boolean clearOnTap = true;
	public char maskChar = '*';
}
