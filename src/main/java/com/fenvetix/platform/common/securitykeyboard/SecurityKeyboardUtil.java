package com.fenvetix.platform.common.securitykeyboard;

import com.sa.isecurity.plugin.SAEditTextAttrSet;

/**
 * Sets up the secure keyboard behind a SecurityEditText.
 */
public class SecurityKeyboardUtil {

    /**
     * @param softkbdType keyboard type: 0 full, 2 digits only
     * @param kbdMode     keyboard mode
     * @param maxLength   most characters accepted
     * @param inputType   input type: 0 text, 1 password digits
     * @param name        name of the secure input (unique per field)
     */
    public static void initKeyboard(SecurityEditText editText, short softkbdType, short kbdMode,
                                    short maxLength, short inputType, String name) {
        SAEditTextAttrSet attrs = new SAEditTextAttrSet();
        attrs.editTextName = name;
        attrs.softkbdType = softkbdType;
        attrs.kbdMode = kbdMode;
        attrs.maxLength = maxLength;
        attrs.inputType = inputType;
        editText.initialize(attrs);
    }

    /**
     * Login password: full keyboard, 6 to 20 characters.
     */
    public static void setupLoginKeyboard(SecurityEditText editText, String name) {
        initKeyboard(editText, (short) 0, (short) 0, (short) 20, (short) 0, name);
    }

    /**
     * Pay password (PIN): six digits.
     */
    public static void setupPinKeyboard(SecurityEditText editText, String name) {
        initKeyboard(editText, (short) 2, (short) 0, (short) 6, (short) 1, name);
    }
}
