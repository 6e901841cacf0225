package com.fenvetix.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

/**
 * A label with an on/off switch after it. Each flip is reported as ON or OFF.
 */
public class LabelSwitch extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

    public enum ESwitchStatus {
        ON, OFF
    }

    public interface OnSwitchListener {
        void onSwitch(ESwitchStatus status);
    }

    private TextView labelView;
    private Switch switchView;
    private OnSwitchListener onSwitchListener;

    public LabelSwitch(Context context) {
        super(context);
        initViews();
    }

    public LabelSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        labelView = new TextView(getContext());
        addView(labelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        switchView = new Switch(getContext());
        switchView.setOnCheckedChangeListener(this);
        addView(switchView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public final void setLabelText(CharSequence text) {
        labelView.setText(text);
    }

    public final void setOnSwitchListener(OnSwitchListener listener) {
        onSwitchListener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (onSwitchListener != null) {
            onSwitchListener.onSwitch(isChecked ? ESwitchStatus.ON : ESwitchStatus.OFF);
        }
    }
}
