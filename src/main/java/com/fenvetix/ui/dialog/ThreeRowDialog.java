package com.fenvetix.ui.dialog;

import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Dialog made of up to three stacked rows: top, middle and bottom. A subclass builds each row; a
 * row that comes back null is left out. The rows are stacked once and reused.
 */
public class ThreeRowDialog extends BaseDialog {

    private LinearLayout rowsView;

    View createTopView() {
        return null;
    }

    View createMiddleView() {
        return null;
    }

    View createBottomView() {
        return null;
    }

    @Override
    View createCustomView() {
        if (rowsView != null) {
            return rowsView;
        }
        rowsView = new LinearLayout(getActivity());
        rowsView.setOrientation(LinearLayout.VERTICAL);
        addRow(createTopView());
        addRow(createMiddleView());
        addRow(createBottomView());
        return rowsView;
    }

    private void addRow(View row) {
        if (row == null) {
            return;
        }
        if (row.getParent() != null) {
            ((android.view.ViewGroup) row.getParent()).removeView(row);
        }
        rowsView.addView(row);
    }

    /**
     * Shows with the class name as the fragment tag.
     */
    public final void show(FragmentManager fm) {
        show(fm, getClass().getName());
    }

    /**
     * Every way of closing (button, back key, dismiss) ends here, and the delegate hears of it.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (delegate instanceof ThreeRowDialogDelegate) {
            ((ThreeRowDialogDelegate) delegate).onDismiss();
        }
    }
}
