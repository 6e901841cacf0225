/*
 * Provides a DialogFragment that shows one subclass-supplied view inside a shared background
 * layout. Subclasses override getStyleType, getStyleRes and createCustomView. onCreate applies the
 * style, and onCreateView inflates the background once, caches it and fills it with the custom
 * view. A BaseDialogDelegate receives the window's key events and a callback from onDestroy.
 * Showing and dismissing use state-loss-tolerant commits, and exceptions raised while showing are
 * swallowed.
 */
package com.fenvetix.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvetix.ui.R;

public class BaseDialog extends DialogFragment {

    public static class BaseDialogDelegate {
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // The default returns false, so a delegate that does not override this consumes no
            // keys.
            return false;
        }

        public void onDestroyed() {
        }
    }

    /**
     * 视图背景
     */
    private int backgroundRes = R.drawable.ui_base_dialog_bg;

    /**
     * 代理
     */
    BaseDialogDelegate delegate;
    /**
     * This single flag drives both outside-touch cancelling and setCancelable in onCreateView, so
     * it also decides whether back cancels.
     */
    private boolean cancelOnTouchOutside = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, because onCreateDialog reads it when it builds the
        // window.
        this.setStyle(getStyleType(), getStyleRes());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (delegate != null) {
                    // The delegate's return value decides whether the key event is consumed.
                    return delegate.onKey(dialog, keyCode, event);
                } else {
                    return false;
                }
            }
        });

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            public void onShow(DialogInterface dialog) {
                if (delegate != null) {

                }
            }
        });

        return dialog;
    }

    /**
     * 清除背景
     */
    public final void removeBackground() {
        // The value -1 is the marker onCreateView checks to skip setting a background.
        backgroundRes = -1;
    }

    /**
     * 背景布局
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view re-creation. On reuse it is first detached from
        // its old parent, since a view cannot be added to a second parent.
        if (view == null) {
            view = inflater.inflate(R.layout.ui_base_dialog, container, false);
            if (backgroundRes != -1) {
                view.setBackgroundResource(backgroundRes);
            }
            // createCustomView is called twice here, so subclasses return a cached view and the
            // same instance is the one added.
            if (createCustomView() != null) {
                if (((ViewGroup) view).getChildCount() != 0) {
                    ((ViewGroup) view).removeAllViews();
                }
                ((ViewGroup) view).addView(createCustomView());
            }
        } else {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        getDialog().setCanceledOnTouchOutside(cancelOnTouchOutside);
        // Passing cancelOnTouchOutside here overrides any setCancelable call a subclass made in
        // onCreate.
        setCancelable(cancelOnTouchOutside);
        return view;
    }

    /**
     * 点击dialog以外的区域是否关闭dialog
     */
    public final void setCancelOnTouchOutside(boolean cancelable) {
        cancelOnTouchOutside = cancelable;
    }

    /**
     * get dialog style
     * see DialogFragment
     */
    int getStyleType() {
        // The default hides the title area. ProgressDialog overrides this to drop the frame as
        // well.
        return STYLE_NO_TITLE;
    }

    /**
     * get dialog theme
     * see DialogFragment
     */
    int getStyleRes() {
        // A theme of 0 lets DialogFragment choose its default theme for the style.
        return 0;
    }

    /**
     * any view return by this method is to be added to dialog
     */
    View createCustomView() {
        return null;
    }

    @Override
    public void onDestroy() {
        if (delegate != null) {
            // The delegate is notified before the fragment's own teardown runs.
            delegate.onDestroyed();
        }
        super.onDestroy();
    }

    /**
     * 显示///.
     *
     * @param fm Fragment管理器
     * @return BaseDialog
     */
    public final BaseDialog showDialog(FragmentManager fm) {
        FragmentTransaction ft = fm.beginTransaction();
        try {
            // Every dialog shown this way uses the fixed tag "base_dialog". Any exception from
            // showing is ignored.
            this.show(ft, "base_dialog");
        } catch (Exception e) {
        }
        return this;
    }

    /**
     * 显示///.
     *
     * @param fm  Fragment管理器
     * @param tag Dialog标签
     */
    @Override
    public void show(FragmentManager fm, String tag) {
        FragmentTransaction ft = fm.beginTransaction();
        try {
            this.show(ft, tag);
        } catch (Exception e) {
        }

    }

    /**
     * 显示Dialog.
     *
     * @param transaction Fragment事务
     * @param tag         Dialog标签
     * @return int
     */
    @Override
    public int show(FragmentTransaction transaction, String tag) {
        transaction.add(this, tag);
        // commitAllowingStateLoss lets the dialog be shown even after the activity has saved its
        // state. It returns the commit identifier.
        int result = transaction.commitAllowingStateLoss();
        return result;
    }

    /**
     * 关闭///.
     */
    @Override
    public void dismiss() {
        try {
            // Dismissing with state loss avoids failing after the state is saved. Any exception is
            // only printed.
            this.dismissAllowingStateLoss();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置代理.
     *
     * @param delegate BaseDialogDelegate
     * @return BaseDialog
     */
    public final BaseDialog setDelegate(BaseDialogDelegate delegate) {
        this.delegate = delegate;
        return this;
    }

}
