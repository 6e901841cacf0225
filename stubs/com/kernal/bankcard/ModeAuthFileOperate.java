/*
 * Stand-in for the OCR vendor's licence-file parser (com.kernal.bankcard.ModeAuthFileOperate).
 * The vendor's signed licence format is not available here: any text (or null) gives an empty
 * ModeAuthFileResult, which lists no project, so the licence checks refuse.
 */
package com.kernal.bankcard;

public class ModeAuthFileOperate {

    public ModeAuthFileOperate() {
    }

    public static ModeAuthFileResult parseModeAuth(String content) {
        return new ModeAuthFileResult();
    }

    public ModeAuthFileResult parseAuthContent(String content) {
        return parseModeAuth(content);
    }
}
