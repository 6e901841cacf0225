/*
 * Builds an alert dialog from three lazily inflated rows: an optional title bar with left and
 * right icons, a scrolling HTML message with an optional extra view beneath it, and a row of
 * buttons laid out side by side or stacked. Setters called before the rows exist only store values
 * in fields, and the overridden create*View hooks read those fields when they inflate. Setters
 * called afterwards write straight to the inflated widgets. Button clicks and the right-icon click
 * can dismiss the dialog and then report to the delegate when it is an AlertDialogDelegate.
 * onStart sizes the window to a share of the screen width and applies the chosen gravity.
 */
package com.fenvetix.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvetix.ui.R;
import com.fenvetix.ui.common.Dimension;

public class AlertDialog extends ThreeRowDialog {
    /**
     * 标题颜色
     */
    private int titleColor = R.color.black_3b4255;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This turns cancelling off here, but BaseDialog.onCreateView runs after onCreate and sets
        // cancelability again from cancelOnTouchOutside.
        this.setCancelable(false);
        // The density is cached here so that createTopView and createMiddleView can turn dp values
        // into pixels; onCreate runs before any view is built.
        density = getResources().getDisplayMetrics().density;
    }

    /**
     * dialog宽度占屏幕宽度的比例
     */
    private float widthRatio = 0.85f;

    /**
     * dialog显示位置
     */
    private int gravity = Gravity.CENTER;

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null)
            return;

        final DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;

        WindowManager.LayoutParams params = (WindowManager.LayoutParams) getDialog().getWindow().getAttributes();
        // The width is a share of the screen width, for example 1080 px * 0.85 = 918 px.
        // setFullWidth raises the share to the whole width.
        params.width = (int) (width * widthRatio);
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The gravity is CENTER unless setGravityBottom ran before this point.
        getDialog().getWindow().setGravity(gravity);

        // The attributes object was changed in place, so it has to be set back on the window
        // before the new size takes effect.
        getDialog().getWindow().setAttributes(params);

    }

    /**
     * dialog宽度变宽
     */
    public final void setFullWidth() {
        // This only takes effect when it is called before onStart, because onStart reads
        // widthRatio.
        widthRatio = 1f;
    }

    /**
     * 显示在最底部
     */
    public final void setGravityBottom() {
        // Like setFullWidth, this must run before onStart reads the field.
        gravity = Gravity.BOTTOM;
    }

    /**
     * 显示标准默认dialog 顶部标题
     *
     * @param title 标题内容
     * @return AlertDialog
     */
    public final static AlertDialog createWithTitleAndMessage(String title, String message) {

        AlertDialog dialog = new AlertDialog();
        dialog.setTitle(title);
        dialog.setMessage(message);
        // The factory gives the dialog a single button labelled with the R.string.ui_certain
        // resource.
        dialog.setButtonTextIds(R.string.ui_certain);
        return dialog;
    }

    /**
     * 显示标准默认dialog 显示标题 无按钮
     *
     * @param title 标题内容
     * @return AlertDialog
     */
    public final static AlertDialog createWithTitle(String title) {

        AlertDialog dialog = new AlertDialog();
        dialog.setTitle(title);
        // No button setter is called here, so buttons stays null and createBottomView adds no
        // buttons.
        dialog.setMessage(null);
        return dialog;
    }

    /**
     * When this is false, a button click still notifies the delegate but leaves the dialog open.
     * The right-icon click dismisses the dialog either way.
     */
    boolean dismissOnClick = true;

    /**
     * A value of 0 means there is no left icon. Any other value makes the title row appear even
     * when the title text is empty.
     */
    private int topImageRes;

    public static class AlertDialogDelegate extends ThreeRowDialogDelegate {

        /**
         * The index is the button's position in the texts or ids array, or -1 for the right icon
         * in the title row.
         */
        public void onButtonClick(AlertDialog dialog, View v, int index) {
        }

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss();
                // Returning false after the dismiss leaves the back key unconsumed.
                return false;
            }
            return super.onKey(dialog, keyCode, event);
        }
    }

    private View topView;

    private View middleView;

    private View bottomView;

    private RelativeLayout topBack;

    private ImageView topImage;

    private TextView topText;

    private ImageView rightImage;

    private int rightImageRes;

    /**
     * 标题内容
     */
    private String title;

    /**
     * The array is sized by setButtonTexts or setButtonTextIds and filled by createButton. An
     * entry stays null when its text is blank and the button is skipped.
     */
    private Button[] buttons;

    /**
     * 按钮文字
     */
    private String[] buttonTexts;

    /**
     * This array runs parallel to buttons, so the enabled state can be set before the buttons are
     * inflated and applied once they are.
     */
    private boolean[] buttonDisabled;


    @Override
    final View createTopView() {
        // The title row exists only when there is title text or a left icon. Otherwise the method
        // returns null.
        if (!TextUtils.isEmpty(title) || topImageRes != 0) {
            if (topView != null) {
                return topView;
            }
            topView = View.inflate(getActivity(), R.layout.ui_alert_top_dialog, null);
            topBack = (RelativeLayout) topView.findViewById(R.id.alert_top_back);
            topImage = (ImageView) topView.findViewById(R.id.dialog_top_image);
            topText = (TextView) topView.findViewById(R.id.dialog_top_text);
            rightImage = (ImageView) topView.findViewById(R.id.dialog_right_image);
            // styled is true unless setNotCloseable ran. In that case the title bar also gets the
            // alerttopbg background.
            if (!styled) {
                topBack.setBackgroundResource(R.drawable.alerttopbg);
            }

            if (topImageRes != 0) {
                topImage.setBackgroundResource(topImageRes);
                topImage.setVisibility(View.VISIBLE);
            }
            if (rightImageRes != 0) {
                rightImage.setBackgroundResource(rightImageRes);
                rightImage.setVisibility(View.VISIBLE);
                rightImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The dialog is dismissed before the delegate hears about the click, with
                        // index -1.
                        dismissAllowingStateLoss();
                        if (delegate != null && delegate instanceof AlertDialogDelegate) {
                            ((AlertDialogDelegate) delegate).onButtonClick(AlertDialog.this, v, -1);
                        }
                    }
                });
            }

            if (title != null && !title.equals("")) {
                topText.setText(title);
                if (topImageRes != 0) {
                    // The title is shifted right by 10 dp only when an icon sits beside it. At a
                    // density of 3.0 that is 30 px.
                    topText.setPadding((int) (10 * density), 0, 0, 0);
                }
            }
            if (titleColor != 0) {
                // titleColor holds a color resource id here, so it is resolved through getColor.
                topText.setTextColor(getResources().getColor(titleColor));
            }
            return topView;
        } else
            return null;
    }

    @Override
    final int getStyleRes() {
        return R.style.dialog_normal;
    }

    /**
     * 内容显示布局
     */
    private TextView middleText;

    /**
     * 消息内容
     */
    private String message;

    private ViewGroup middleContainer;

    private float density;

    @Override
    View createMiddleView() {

        if (middleView != null) {
            return middleView;
        }
        middleView = View.inflate(getActivity(), R.layout.ui_alert_middle_dialog, null);
        middleText = (TextView) middleView.findViewById(R.id.dialog_middle_text);

        // When the message is empty, only the text is hidden. The container for the extra
        // messageView below it is still set up.
        if (message == null || message.equals("")) {
            middleText.setVisibility(View.GONE);
        } else {
            if (!styled) {
                messageGravity = Gravity.LEFT;
            }

            // The stored message is parsed as HTML, so markup in it is rendered.
            middleText.setText(Html.fromHtml(message));
        }
        middleText.setGravity(messageGravity);
        int maxHeight = getResources().getDisplayMetrics().heightPixels / 5;
        // The message height is capped at one fifth of the screen height, for example 1920 / 5 =
        // 384 px. Longer text scrolls through the movement method set below.
        middleText.setMaxHeight(maxHeight);
		// 控制dialog高度
        if (TextUtils.isEmpty(title) && topImageRes == 0) {
            // Without a title row the message gets 30 dp above and below it. With a title row it
            // gets only 20 dp below it.
            middleText.setPadding(0, (int) (30 * density), 0, (int) (30 * density));
        } else {
            middleText.setPadding(0, 0, 0, (int) (20 * density));
        }
        middleText.setMovementMethod(ScrollingMovementMethod.getInstance());
        middleContainer = (ViewGroup) middleView.findViewById(R.id.dialog_middel_undermsg);
        if (messageView != null) {
            // A view given to setMessageView before inflation is attached here. Later calls to
            // setMessageView add straight to middleContainer.
            middleContainer.addView(messageView);
        }
        return middleView;
    }

    /**
     * 按钮数布局
     */
    @Override
    final View createBottomView() {
        if (bottomView != null) {
            return bottomView;
        }
        bottomView = View.inflate(getActivity(), R.layout.ui_alert_bottom_dialog, null);
        // With no buttons configured, the inflated layout is returned empty.
        if (buttons != null && buttons.length != 0) {
            if (((ViewGroup) bottomView).getChildCount() != buttons.length) {
                for (int i = 0; i < buttons.length; i++) {
                    // createButton returns null for a blank or "null" text, and no button or
                    // divider is added for that index.
                    View buttonView = createButton(i);
                    if (buttonView != null) {
                        ((ViewGroup) bottomView).addView(buttonView);
                        View dividerView;
                        ViewGroup.LayoutParams dividerLayoutParams;
                        LinearLayout.LayoutParams buttonLayoutParams = (LinearLayout.LayoutParams) buttonView.getLayoutParams();
                        // In stacked mode each button is full width and 44 dp tall, separated by 1
                        // px horizontal dividers.
                        if (vertical) {
                            ((LinearLayout) bottomView).setOrientation(LinearLayout.VERTICAL);
                            buttonLayoutParams.width = ViewGroup.LayoutParams.FILL_PARENT;
                            buttonLayoutParams.height = Dimension.dipToPixels(44, getActivity());
                            buttonView.setLayoutParams(buttonLayoutParams);
                            dividerView = View.inflate(getActivity(), R.layout.ui_horizontal_divider_line, null);
                            dividerLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            dividerLayoutParams.height = 1;
                            dividerLayoutParams.width = ViewGroup.LayoutParams.FILL_PARENT;
                        } else {
                            buttonLayoutParams.width = 0;
                            // A width of 0 with weight 1 splits the row equally, so three buttons
                            // each take a third.
                            buttonLayoutParams.weight = 1;
                            buttonView.setLayoutParams(buttonLayoutParams);
                            dividerView = View.inflate(getActivity(), R.layout.ui_vertical_divider_line, null);
                            dividerLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT);
                            dividerLayoutParams.width = 1;
                        }
                        dividerView.setLayoutParams(dividerLayoutParams);
                        // Dividers go only between buttons, so three buttons get two dividers.
                        if (i < buttons.length - 1) {
                            ((ViewGroup) bottomView).addView(dividerView);
                        }
                    }
                }
            }
        }

        return bottomView;
    }

    private View createButton(final int index) {
        View view = View.inflate(getActivity(), R.layout.ui_alert_bottom_button_dialog, null);

        buttons[index] = (Button) view.findViewById(R.id.dialog_bottom_button);
        // Resource ids take precedence. Each setter nulls the other source, so only one of the two
        // sources is ever set.
        if (buttonTextIds != null) {
            buttons[index].setText(buttonTextIds[index]);
        } else {
            // When the texts come from strings, an empty text or the literal string "null" drops
            // the button.
            if (TextUtils.isEmpty(buttonTexts[index]) || "null".equals(buttonTexts[index]))
                return null;
            buttons[index].setText(buttonTexts[index]);

        }
        if (buttonColors != null) {
            // buttonColors is indexed like the buttons and holds color resource ids. A value of 0
            // keeps the layout's default color.
            if (buttonColors[index] != 0) {
                buttons[index].setTextColor(getResources().getColor(buttonColors[index]));
            }
        }

        buttons[index].setEnabled(!buttonDisabled[index]);

        buttons[index].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // When dismissOnClick is true, the dialog is dismissed first and then the delegate
                // is told which index was clicked.
                if (dismissOnClick) {
                    dismissAllowingStateLoss();
                }
                if (delegate != null && delegate instanceof AlertDialogDelegate) {
                    ((AlertDialogDelegate) delegate).onButtonClick(AlertDialog.this, v, index);
                }
            }
        });
        return view;
    }

    private int[] buttonTextIds;

    private int[] buttonColors;

    private boolean vertical = false;

    public final void setVerticalButtons() {
        vertical = true;
    }

    /**
     * After inflation this only clears the icon's drawable and leaves its visibility alone. Before
     * inflation it resets the resource, so no icon is shown and the icon no longer forces the
     * title row to appear.
     */
    public final AlertDialog clearTopImage() {
        if (topImage != null) {
            topImage.setBackgroundResource(0);
        } else {
            topImageRes = 0;
        }
        return this;
    }

    public final AlertDialog setTitle(String title) {
        if (topText != null) {
            topText.setText(title);
        } else {
            this.title = title;
        }
        return this;
    }

    /**
     * 设置标题颜色
     *
     * @param color
     */
    public final AlertDialog setTitleColor(int color) {
        if (topText != null) {
            topText.setTextColor(color);
        } else {
            this.titleColor = color;
        }
        return this;
    }

    public final AlertDialog setRightImage(int iconRes) {
        if (rightImage != null) {
            rightImage.setBackgroundResource(iconRes);
        } else {
            this.rightImageRes = iconRes;
        }
        return this;
    }

    /**
     * After inflation the text is set as plain text, not through Html.fromHtml. A non-empty
     * message also makes the text visible again.
     */
    public final AlertDialog setMessage(String message) {
        if (middleText != null) {
            if (message == null || "".equals(message)) {
                middleText.setText("");
            } else {
                middleText.setText(message);
                middleText.setVisibility(View.VISIBLE);
            }
        } else {
            this.message = message;
        }

        return this;
    }

    /**
     * When this is false, the title bar gets a background and the message gravity is forced to
     * LEFT in createMiddleView.
     */
    private boolean styled = true;

    private int messageGravity = Gravity.CENTER;

    public final AlertDialog setMessageGravityLeft() {
        messageGravity = Gravity.LEFT;
        return this;
    }

    /**
     * This replaces the buttons and buttonDisabled arrays, so it must run before the bottom row is
     * built and before setSecondButtonEnabled.
     */
    public final AlertDialog setButtonTexts(String... texts) {
        buttonTexts = texts;
        buttonTextIds = null;
        buttons = new Button[buttonTexts.length];
        buttonDisabled = new boolean[buttonTexts.length];
        return this;
    }

    public final AlertDialog setButtonTextIds(int... textIds) {
        buttonTextIds = textIds;
        buttonTexts = null;
        buttons = new Button[buttonTextIds.length];
        buttonDisabled = new boolean[buttonTextIds.length];
        return this;
    }

    /**
     * The colors match buttons by position and must be set before createBottomView builds them.
     */
    public final void setButtonColors(int... colors) {
        buttonColors = colors;
    }

    private View messageView;

    /**
     * After inflation any extra view shown earlier is removed, and the new one takes its place.
     */
    public final AlertDialog setMessageView(View view) {
        messageView = view;
        if (middleContainer != null) {
            middleContainer.removeAllViews();
            middleContainer.addView(messageView);
        }
        return this;

    }

    public final AlertDialog setSecondButtonEnabled(boolean enabled) {
        // This does nothing when there are fewer than two buttons.
        if (buttons == null || 1 >= buttons.length) {
            return this;
        }

        if (buttons[1] != null) {
            buttons[1].setEnabled(enabled);
        }
        // The flag is recorded as well, so a button created later starts in this state.
        buttonDisabled[1] = !enabled;
        return this;
    }

    /**
     * This only clears styled, which changes the title background and left-aligns the message.
     */
    public final void setNotCloseable() {
        styled = false;
    }

}
