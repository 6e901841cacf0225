/*
 * A masked input field built on SAEditText that adds a tap-to-clear icon and exposes the typed
 * value in several derived forms. The clear icon is shown only while the field is focused and
 * non-empty: onFocusChange and onTextChanged share the focused flag to decide this, and
 * onTouchEvent clears the text when a release lands in the icon's band. Every value getter first
 * gets plaintext through getRsaValue, which decrypts getInput() with the key from the native call.
 * The getters then return that plaintext, pass it to CommonEncrypt, hash it, or classify its
 * characters.
 */
package com.fenvetix.platform.common.securitykeyboard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenvetix.foundation.encryption.Digest;
import com.fenvetix.foundation.encryption.RSAEncrypt;
import com.fenvetix.foundation.jni.FenvetixNative;
import com.fenvetix.foundation.util.StringUtil;
import com.fenvetix.platform.R;
import com.fenvetix.platform.common.CommonEncrypt;
import com.sa.isecurity.plugin.SAEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SecurityEditText extends SAEditText implements TextWatcher, View.OnFocusChangeListener {

    /**
     * Fetched once per instance at construction; getRsaValue loads it into a fresh RSAEncrypt on
     * every read.
     */
    private final String privateKey = FenvetixNative.getKeyBoardPrivateKey();
    /**
     * Holds the last onFocusChange value so onTextChanged toggles the icon only while focused; it
     * starts false, so text set before the first focus leaves the icon hidden.
     */
    private boolean focused;
    private Drawable clearIcon;

    public SecurityEditText(Context context) {
        this(context, null);
    }

    public SecurityEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SecurityEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.setupClearIcon();
    }

    /**
     * Uses the right compound drawable from the layout as the clear icon, falling back to the
     * bundled selector, and sets its bounds explicitly because setCompoundDrawables uses the
     * drawable's existing bounds. It then hides the icon and registers this view as its own focus
     * and text listener.
     */
    private void setupClearIcon() {
        this.clearIcon = this.getCompoundDrawables()[2];
        if (this.clearIcon == null) {
            this.clearIcon = this.getResources().getDrawable(R.drawable.l_edit_delete_selector);
        }
        this.clearIcon.setBounds(0, 0, this.clearIcon.getIntrinsicWidth(), this.clearIcon.getIntrinsicHeight());
        this.setClearIconVisible(false);

        this.setOnFocusChangeListener(this);
        this.addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit zone runs from 10 px left of the right drawable area to 10 px past the inner
        // edge of the right padding; e.g. width 300, total right padding 60 and right padding 10
        // give 230 < x < 300.
        if(event.getAction() == MotionEvent.ACTION_UP) {
            // The icon slot is non-null only while the icon is visible, so taps in that zone do
            // nothing while it is hidden.
            if (this.getCompoundDrawables()[2] != null) {
                boolean touch = (event.getX() > getWidth() - getTotalPaddingRight() - 10)
                        && (event.getX() < getWidth() - getPaddingRight() + 10);
                if (touch) {
                    this.setText("");
                }
            }
        }

        // The event still reaches super after clearing, so normal focus and cursor handling
        // continue.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        focused = hasFocus;
        if(hasFocus) {
            // On regaining focus the icon reflects text already present.
            this.setClearIconVisible(getText().length() > 0);
        }else{
            this.setClearIconVisible(false);
        }
    }

    /**
     * Replaces only the right slot and passes through the current left, top and bottom drawables.
     */
    private void setClearIconVisible(boolean visible) {
        Drawable icon = visible ? this.clearIcon : null;
        this.setCompoundDrawables(this.getCompoundDrawables()[0],
                this.getCompoundDrawables()[1],
                icon,
                this.getCompoundDrawables()[3]);
    }


    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if(focused) {

            this.setClearIconVisible(charSequence.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Each call builds a new RSAEncrypt and reloads the key; input that StringUtil.isEmpty reports
     * as empty returns "" without decrypting.
     */
    private String getRsaValue() {
        RSAEncrypt rsaEncrypt = new RSAEncrypt();
        try {
            rsaEncrypt.loadPrivateKey(privateKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String keyboardValue = this.getInput();
        if (StringUtil.isEmpty(keyboardValue)) {
            return "";
        }
        return rsaEncrypt.decrypt(keyboardValue.getBytes());
    }

    /**
     * 使用给定密钥加密输入值
     */
    public final String encryptValue (String serverKey) {

        // The plaintext from getKeyboardValue and the caller's serverKey are both handed to
        // CommonEncrypt.encryptPassword.
        return CommonEncrypt.encryptPassword(serverKey, this.getKeyboardValue());
    }

    /**
     * 加密后的输入值
     */
    public final String getLoginEncryptedValue () {

        return CommonEncrypt.encryptWithLoginKey(this.getKeyboardValue());
    }

    /**
     * RSA解密后的输入值
     */
    public final String getKeyboardValue() {

        return this.getRsaValue();
    }

    /**
     * 摘要 data: LKL + keyboardValue + MD5
     */
    public final String getMd5Value() {

        // The plaintext is wrapped before hashing, e.g. "abc" becomes "LKLabcMD5"; empty input
        // hashes "LKLMD5".
        String keyboardValue = this.getRsaValue();
        keyboardValue = String.format("LKL%sMD5", keyboardValue);
        keyboardValue = Digest.md5(keyboardValue);

        return keyboardValue;
    }

    /**
     * 判断输入包含的字符类型
     */
    public final int getCharClassMask() {

        // Bits are 0x1 upper-case, 0x2 lower-case, 0x4 digit and 0x8 any other character, with
        // non-ASCII letters counted as other. For example, "Ab1!" gives 0x000F, "abc" gives 0x0002
        // and empty input gives 0.
        int mask = 0x0000;

        String keyboardValue = this.getRsaValue();

        Pattern pattern = Pattern.compile("[A-Z]+");
        Matcher matcher = pattern.matcher(keyboardValue);
        if (matcher.find()) {
            mask |= 0x0001;
        }

        pattern = Pattern.compile("[a-z]+");
        matcher = pattern.matcher(keyboardValue);
        if (matcher.find()) {
            mask |= 0x0002;
        }

        pattern = Pattern.compile("[0-9]+");
        matcher = pattern.matcher(keyboardValue);
        if (matcher.find()) {
            mask |= 0x0004;
        }

        pattern = Pattern.compile("[^A-Za-z0-9]+");
        matcher = pattern.matcher(keyboardValue);
        if (matcher.find()) {
            mask |= 0x0008;
        }

        return mask;
    }
}
