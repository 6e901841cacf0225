package com.fenvetix.foundation.util;

import android.text.InputFilter;

/**
 * 输入规则工具类.
 */
public class RuleUtil {

    private RuleUtil() {
    }

    /**
     * Filters that cap an input field at maxLength characters.
     */
    public static InputFilter[] createLengthFilters(int maxLength) {
        return new InputFilter[] { new InputFilter.LengthFilter(maxLength) };
    }
}
