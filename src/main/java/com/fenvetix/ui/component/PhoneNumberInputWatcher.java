/*
 * Formats a phone number in an editable field as groups of 3, 4 and 4 digits separated by spaces,
 * and makes backspace or forward delete over a space also remove the neighbouring digit.
 * beforeTextChanged records whether the coming edit deletes a single space; afterTextChanged then
 * removes that neighbour and reformats the whole buffer. selfChanging stops the callbacks fired by
 * these edits from running the logic again.
 */
package com.fenvetix.ui.component;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

/**
 * 电话号码输入格式化，按 3-4-4 分组插入空格；退格删除空格符时一并删除相邻字符
 */
public class PhoneNumberInputWatcher implements TextWatcher {
    private static final char SPACE = ' ';
    /**
     * 是否为删除空格符状态
     */
    private boolean spaceDeleted;
    /**
     * 删除空格符的位置
     */
    private int deletePosition;
    /**
     * True when the caret sat just after the deleted space, as with backspace; false when it sat
     * just before it, as with forward delete.
     */
    private boolean cursorAfterSpace;
    /**
     * 自身执行文本改变
     */
    private boolean selfChanging;


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (!selfChanging) {
            int selectionStart = Selection.getSelectionStart(s);
            int selectionEnd = Selection.getSelectionEnd(s);
            // One character removed and nothing inserted; together with the space and
            // empty-selection tests below this picks out a backspace or forward delete over a
            // single space.
            boolean selectBackSpaceKey = s.length() > 1 && count == 1 && after == 0;
            if (selectBackSpaceKey && s.charAt(start) == SPACE && selectionStart == selectionEnd) {
                spaceDeleted = true;
                deletePosition = start;
                cursorAfterSpace = selectionStart == (start + 1);
            } else {
                spaceDeleted = false;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // nothing
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!selfChanging) {
            selfChanging = true;
            /* 当按退格键，并删除空白符时 */
            if (spaceDeleted && deletePosition > 0) {
                // With "138 1234" and the space at 3, backspace then removes index 2 and
                // formatting gives "131 234"; forward delete removes the 1 now at index 3, giving
                // "138 234". A deleted space at position 0 is skipped.
                if (cursorAfterSpace) {
                    if ((deletePosition - 1) < s.length()) {
                        s.delete(deletePosition - 1, deletePosition);
                    }
                } else {
                    if ((deletePosition) < s.length()) {
                        s.delete(deletePosition, deletePosition + 1);
                    }
                }
            }

            formatPhoneNumber(s);
            selfChanging = false;
        }
    }

    /**
     * Buffers of 3 characters or fewer, or more than 14, are left untouched. Otherwise spaces are
     * stripped and spaces are inserted before the 4th and 8th digit. A '+' past the start, a digit
     * right after a leading '+', or any other non-digit puts the original text back instead.
     */
    private static void formatPhoneNumber(Editable buffer) {
        int correctLength = 14;

        int length = buffer.length();

        if (length > correctLength || length <= 3)
            return;

        // Kept so rejected input can be put back as typed, spaces included.
        CharSequence originalNumber = buffer.subSequence(0, length);
        /* remove space */
        for (int i = 0; i < buffer.length(); ) {
            if (buffer.charAt(i) == SPACE)
                buffer.delete(i, i + 1);
            else
                i++;
        }

        int lenth = buffer.length();
        int formatIndex = 0;
        // Two slots are enough: a position is recorded only when the digit count is 3 or 7, and
        // each of those is reached once.
        int[] positions = new int[2];
        State currentState = State.Valid;
        int numericCount = 0;

        for (int i = 0; i < lenth; i++) {
            char c = buffer.charAt(i);

            switch (c) {
                case SPACE: {
                    currentState = State.Space;
                    continue;
                }
                case '+': {
                    if (i == 0) {
                        currentState = State.Plus;
                        continue;
                    }

                    buffer.replace(0, lenth, originalNumber);
                    return;
                }
                case '0':
                case '1':
                case '2':
                case '3':
                case '4':
                case '5':
                case '6':
                case '7':
                case '8':
                case '9': {
                    if (currentState == State.Plus) {
                        buffer.replace(0, lenth, originalNumber);
                        return;
                    }
                    if ((currentState == State.Invalid)
                            || (currentState != State.Space && (numericCount == 3 || numericCount == 7))) {
                        positions[formatIndex++] = i;
                    }
                    currentState = State.Valid;
                    numericCount++;
                    continue;
                }
                default: {
                    buffer.replace(0, lenth, originalNumber);
                    return;
                }
            }
        }

        // insert space
        for (int i = 0; i < formatIndex; i++) {
            // Adding i accounts for spaces already inserted: for "13812345678" the recorded
            // indexes 3 and 7 become inserts at 3 and 8, giving "138 1234 5678".
            int pos = positions[i] + i;
            buffer.replace(pos, pos, " ");
        }

        // trim end
        int len = buffer.length();
        for (; len > 0; len--) {
            if (buffer.charAt(len - 1) == ' ') {
                buffer.delete(len - 1, len);
            } else {
                break;
            }
        }
    }

    private enum State {
        Valid,
        Plus,
        Space,
        Invalid
    }
}
