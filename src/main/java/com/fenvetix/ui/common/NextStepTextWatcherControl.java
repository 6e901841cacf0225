package com.fenvetix.ui.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

/**
 * Watches a set of fields, each with a minimum length, and reports after every edit whether all
 * of them reach their minimum. The callback decides what happens to the next-step button.
 */
public class NextStepTextWatcherControl implements TextWatcher {

    public interface CallBackPhotoInterface {
        void onAllFilled();

        void onNotFilled();
    }

    private final HashMap<EditText, Integer> fields;
    private final CallBackPhotoInterface callBack;

    public NextStepTextWatcherControl(HashMap<EditText, Integer> fields, Button nextButton, CallBackPhotoInterface callBack) {
        this.fields = fields;
        this.callBack = callBack;
        for (EditText editText : fields.keySet()) {
            editText.addTextChangedListener(this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (callBack == null) {
            return;
        }
        for (Map.Entry<EditText, Integer> entry : fields.entrySet()) {
            if (entry.getKey().getText().length() < entry.getValue()) {
                callBack.onNotFilled();
                return;
            }
        }
        callBack.onAllFilled();
    }
}
