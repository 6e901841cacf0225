package com.fenvetix.ui.module.refreshlistview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvetix.ui.common.Dimension;

/**
 * Footer row of a RefreshListView: one centred hint text, e.g. "load more" or "no more data".
 */
public class RefreshListViewFooter extends LinearLayout {
    private final TextView hintView;
    private final LinearLayout content;

    public RefreshListViewFooter(Context context) {
        super(context);
        content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        int padding = Dimension.dipToPixels(12, context);
        content.setPadding(0, padding, 0, padding);
        hintView = new TextView(context);
        hintView.setTextColor(Color.rgb(153, 153, 153));
        content.addView(hintView);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public final void setHintText(String text) {
        hintView.setText(text);
    }

    final void show() {
        content.setVisibility(VISIBLE);
    }

    /**
     * Hides the content; the footer row itself stays in the list with no height.
     */
    final void hide() {
        content.setVisibility(GONE);
    }
}
