package com.fenvetix.ui.component;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvetix.ui.R;
import com.fenvetix.ui.common.Dimension;

import java.util.List;

/**
 * Drop-down list of options opened from a navigation bar slot. The option at checkedIndex is
 * marked with a tick. Centre and right menus open just below the bar (height is the bar's height);
 * others open under the anchor view.
 */
public class NavSubMenu implements PopupWindow.OnDismissListener {

    public enum Width {
        WRAP_CONTENT, MATCH_PARENT
    }

    public enum Type {
        CENTER_POP, RIGHT_POP
    }

    public static class Option {
        private final String text;

        public Option(String text) {
            this.text = text;
        }

        public final String getText() {
            return text;
        }
    }

    public interface OnSubMenuOptionClickListener {
        void onSubMenuOptionClick(int index, Option option);
    }

    public interface OnSubMenuOpenOrCloseListener {
        void onSubMenuOpen();

        void onSubMenuClose();
    }

    private final View anchor;
    private final Width width;
    private final int height;
    private final List<Option> options;
    private final OnSubMenuOptionClickListener optionClickListener;
    private final OnSubMenuOpenOrCloseListener openOrCloseListener;
    private final int checkedIndex;
    private final Type type;
    private PopupWindow popupWindow;

    public NavSubMenu(View anchor, Width width, int height, List<Option> options, OnSubMenuOptionClickListener optionClickListener, OnSubMenuOpenOrCloseListener openOrCloseListener, int checkedIndex, Type type) {
        this.anchor = anchor;
        this.width = width;
        this.height = height;
        this.options = options;
        this.optionClickListener = optionClickListener;
        this.openOrCloseListener = openOrCloseListener;
        this.checkedIndex = checkedIndex;
        this.type = type;
    }

    public final void open() {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(createListView(),
                    width == Width.MATCH_PARENT ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(this);
        }
        if (type == Type.CENTER_POP) {
            popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, height);
        } else if (type == Type.RIGHT_POP) {
            popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.RIGHT, 0, height);
        } else {
            popupWindow.showAsDropDown(anchor);
        }
        if (openOrCloseListener != null) {
            openOrCloseListener.onSubMenuOpen();
        }
    }

    private void close() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        if (openOrCloseListener != null) {
            openOrCloseListener.onSubMenuClose();
        }
    }

    private View createListView() {
        LinearLayout list = new LinearLayout(anchor.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = Dimension.dipToPixels(12, anchor.getContext());
        for (int i = 0; options != null && i < options.size(); i++) {
            final int index = i;
            final Option option = options.get(i);
            TextView item = new TextView(anchor.getContext());
            item.setText(option.getText());
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            item.setTextColor(Color.rgb(51, 51, 51));
            item.setPadding(padding, padding, padding, padding);
            item.setGravity(Gravity.CENTER_VERTICAL);
            if (i == checkedIndex) {
                item.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.navsubmenu_checked, 0);
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                    if (optionClickListener != null) {
                        optionClickListener.onSubMenuOptionClick(index, option);
                    }
                }
            });
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return list;
    }
}
