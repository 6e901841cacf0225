/*
 * Shows a frameless dialog whose layout can also show a message. setMessage has to be called
 * before the view is created, because createCustomView reads the message once and then returns the
 * cached view.
 */
package com.fenvetix.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenvetix.ui.R;

public class ProgressDialog extends BaseDialog {

    @Override
    final int getStyleType() {
        return STYLE_NO_FRAME;
    }

    private View view;

    private String message;

    @Override
    final View createCustomView() {
        if (view != null) {
            return view;
        }
        view = View.inflate(getActivity(), R.layout.ui_progress_dialog_layout, null);
        // The message view is revealed only for a non-empty message.
        if (message != null && !message.equals("")) {
            TextView messageView = (TextView) view.findViewById(R.id.progress_dialog_layout_message);
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);

        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCancelable(false);
    }

    public final ProgressDialog setMessage(String message) {
        this.message = message;
        return this;
    }
}
