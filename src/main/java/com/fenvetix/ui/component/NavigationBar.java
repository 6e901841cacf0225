/*
 * Builds a title bar from an inflated layout with a back slot, a close slot, a centre title and a
 * right action slot, plus a status-bar strip and a bottom image. The attribute constructor reads
 * styled attributes into fields, then initViews inflates the layout, applies those values and
 * registers this class as click listener on the slot views. Taps pass through a per-view 800 ms
 * debounce. They then open a submenu if one is attached as the view's plain tag, or else reach the
 * registered OnNavBarClickListener as a NavigationBarItem. The public setters switch each slot
 * between its text and image form by toggling visibility.
 */
package com.fenvetix.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvetix.ui.R;
import com.fenvetix.ui.common.Dimension;

import java.util.List;

public class NavigationBar extends LinearLayout implements View.OnClickListener {
    private FrameLayout backBox;
    private LinearLayout statusBar;
    private TextView backView;
    private TextView rightBtn;
    private TextView closeView;
    private TextView titleView;
    private ImageView bottomImage;
    private ImageView backImage;
    private ImageView rightImage;
    private ImageView closeImage;
    private ProgressBar rightProgress;
    /**
     * Container found by nav_bar_root; the background setters act on it rather than on this
     * LinearLayout.
     */
    private ViewGroup rootView;
    /**
     * Values read from XML by readAttributes and applied once in initViews; later setter calls
     * change the views directly and never update these fields.
     */
    private int rootBackgroundRes;
    /**
     * Holds a colour value from getColor, not a resource id, and is passed straight to
     * setBackgroundColor.
     */
    private int statusBarBgRes;
    private int bottomBgRes;
    private int backBgRes;
    private int closeBgRes;
    /**
     * Besides labelling the action button, this decides in hideLoading whether the text or the
     * image form comes back.
     */
    private String actionText;
    private String backText;
    private int actionBgRes;
    private int textColor;
    private float btnTextSize;
    private float titleTextSize;
    private int titleMaxLength;

    private OnNavBarClickListener clickListener;

    /**
     * Minimum gap between two accepted taps on the same view; see isDuplicateClick.
     */
    private final long clickIntervalMillis = 800L;

    /**
     * Key for the per-view last-tap time, kept apart from the plain tag that carries a NavSubMenu.
     */
    private final int clickTagKey = "TAG_FORMER_CLICK_TIME".hashCode();

    public final void setOnNavBarClickListener(OnNavBarClickListener onNavBarClickListener) {
        this.clickListener = onNavBarClickListener;
    }

    /**
     * Inflates nothing, so every child-view field stays null; the setters dereference them and
     * need an instance built with the attribute constructor.
     */
    public NavigationBar(Context context) {
        super(context);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // In a layout editor preview the bar is left empty, with no attribute reading or
        // inflation.
        if (isInEditMode()) {
            return;
        }
        readAttributes(context, attrs);
        initViews();
    }

    @Override
    public void onClick(View v) {
        // Debounce comes first, so a rapid second tap neither reopens a submenu nor reaches the
        // listener.
        if (isDuplicateClick(v)) {
            return;
        }

        // A plain tag set by showSubMenu takes the tap instead of the listener until clearTags
        // removes it; any other non-null plain tag on these views would fail this cast.
        NavSubMenu menu = (NavSubMenu) v.getTag();
        if (menu != null) {
            menu.open();
            return;
        }

        if (clickListener == null) {
            return;
        }

        int id = v.getId();
        // Each slot is reachable through its text or its image view, but only a form that is
        // currently shown counts; the back box answers only while the back text is visible. A view
        // matching no branch reports nothing.
        if (((id == R.id.nav_box_back) && (backView.isShown())) || ((id == R.id.nav_back_image) && (backImage.isShown()))) {
            clickListener.onNavBarItemClick(NavigationBarItem.back);
        } else if (((id == R.id.nav_close) && (closeView.isShown())) || ((id == R.id.nav_close_image) && (closeImage.isShown()))) {
            clickListener.onNavBarItemClick(NavigationBarItem.close);
        } else if (id == R.id.nav_center_text) {
            clickListener.onNavBarItemClick(NavigationBarItem.title);
        } else if (((id == R.id.nav_box_action) && (rightBtn.isShown())) || ((id == R.id.nav_right_image) && (rightImage.isShown()))) {
            clickListener.onNavBarItemClick(NavigationBarItem.action);
        }
    }

    /**
     * Stores the current time on every call, accepted or not, so taps keep being rejected while
     * they come less than 800 ms apart: taps at 0, 500 and 1000 ms accept only the first, since
     * 1000 is measured against 500. The first tap on a view has no stored time and passes.
     */
    private boolean isDuplicateClick(final View view) {
        long this_time = System.currentTimeMillis();
        Object lastTime = view.getTag(clickTagKey);
        boolean isDuplicate = (lastTime != null && (lastTime instanceof Long) && (this_time - (Long) lastTime) < clickIntervalMillis);
        view.setTag(clickTagKey, this_time);
        return isDuplicate;
    }

    public final void setTextColor(int color) {
        backView.setTextColor(color);
        titleView.setTextColor(color);
        closeView.setTextColor(color);
        rightBtn.setTextColor(color);
    }

    /**
     * Switches the back slot to its text form, removes the backBgRes background from the text and
     * sets the 5 dp left inset.
     */
    private void showBackText(String text) {
        backImage.setVisibility(GONE);
        backView.setVisibility(VISIBLE);
        backView.setText(text);
        backView.setBackgroundResource(0);
        backBox.setPadding(Dimension.dipToPixels(5.0F, getContext()), 0, 0, 0);
    }

    public final void showDefaultBackText() {
        // default back label string resource
        String defaultText = getContext().getString(R.string.ui_back);
        showBackText(defaultText);
    }

    /**
     * A zero id is ignored. The image is set as the view's background, not its source, and the
     * back box padding is left as is, unlike setBackImage.
     */
    public final void showBackImage(int res) {
        if (res != 0) {
            backImage.setBackgroundResource(res);
            backImage.setVisibility(VISIBLE);
            backView.setVisibility(GONE);
        }
    }


    public final void setTitle(String textTitle) {
        // Null, empty and the literal string "null" all show as an empty title.
        if (isEmptyText(textTitle)) {
            textTitle = "";
        }
        titleView.setText(textTitle);
    }

    private static boolean isEmptyText(String textTitle) {
        return (TextUtils.isEmpty(textTitle) || "null".equals(textTitle));
    }

    public final void setTitle(int res) {
        String text = getContext().getString(res);
        setTitle(text);
    }

    public final void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public final void setTitleColorRes(int colorRes) {
        titleView.setTextColor(getResources().getColor(colorRes));
    }

    public final void setActionColorRes(int colorRes) {
        rightBtn.setTextColor(getResources().getColor(colorRes));
    }

    public final void setBackgroundColorRes(int colorRes) {
        rootView.setBackgroundColor(getResources().getColor(colorRes));
    }

    /**
     * Puts the drawable at the title's right edge with a 5 dp gap; passing 0 removes it but keeps
     * the gap setting.
     */
    public final void setTitleRightDrawable(int res) {
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
        titleView.setCompoundDrawablePadding(Dimension.dipToPixels(5.0F, getContext()));
    }

    public final void setRightText(String text) {
        rightBtn.setVisibility(VISIBLE);
        rightImage.setVisibility(GONE);
        rightBtn.setText(text);
    }

    public final String getRightText() {
        return rightBtn.getText().toString();
    }

    public final TextView getBackView() {
        return backView;
    }

    public final int getBackImageVisibility() {
        return backImage.getVisibility();
    }

    public final TextView getRightView() {
        return rightBtn;
    }

    public final void setRightText(int res) {
        String text = getContext().getString(res);
        setRightText(text);
    }

    public final void setRightTextColor(int color) {
        rightBtn.setTextColor(color);
    }

    /**
     * Applies to both the text and the image form, so VISIBLE shows both at once.
     */
    public final void setBackVisibility(int visibility) {
        backView.setVisibility(visibility);
        backImage.setVisibility(visibility);
    }

    /**
     * Shows the text and the image form together; setCloseImage hides the text again.
     */
    public final void showCloseButton() {
        closeView.setVisibility(VISIBLE);
        closeImage.setVisibility(VISIBLE);
    }

    public final void setRightVisibility(int visibility) {
        rightBtn.setVisibility(visibility);
        rightImage.setVisibility(visibility);
    }

    /**
     * Active gives white, inactive a light grey of RGB 193, 193, 193.
     */
    public final void setRightTextActive(boolean active) {
        rightBtn.setTextColor(active ? Color.WHITE : Color.rgb(193, 193, 193));
    }

    public final void setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
        rightImage.setVisibility(VISIBLE);
        rightBtn.setVisibility(GONE);
    }

    /**
     * Sets the drawable as the background, whereas setRightImageResource sets the image source, so
     * the two can be combined on one view.
     */
    public final void setRightImage(Drawable background) {
        rightImage.setBackgroundDrawable(background);
        rightImage.setVisibility(VISIBLE);
        rightBtn.setVisibility(GONE);
    }

    public final void setCloseImage(int resId) {
        closeImage.setBackgroundResource(resId);
        closeImage.setVisibility(VISIBLE);
        closeView.setVisibility(GONE);
    }

    /**
     * Hides and clears the back text, then insets the box 5 dp for the nav_back drawable and 10 dp
     * for any other.
     */
    public final void setBackImage(int resId) {
        backView.setText("");
        backView.setVisibility(GONE);

        if (resId == R.drawable.nav_back) {
            backBox.setPadding(Dimension.dipToPixels(5.0F, getContext()), 0, 0, 0);
        } else {
            backBox.setPadding(Dimension.dipToPixels(10.0F, getContext()), 0, 0, 0);
        }
        backImage.setImageResource(resId);
        backImage.setVisibility(VISIBLE);
    }

    /**
     * Sets back and action text to 16 sp, replacing any pixel size applied from btnTextSize.
     */
    public final void adjustTextSize() {
        int i = Float.compare(16.0F, 0.0F);
        if (i > 0) {
            backView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
            rightBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
        }
    }

    /**
     * Replaces both right forms with the progress bar until hideLoading is called.
     */
    public final void showLoading() {
        rightBtn.setVisibility(GONE);
        rightImage.setVisibility(GONE);
        rightProgress.setVisibility(VISIBLE);
    }

    public final void hideLoading() {
        // Chooses by the XML actionText, not by text set later through setRightText: with no XML
        // text the image comes back even if a label was set in code.
        if (TextUtils.isEmpty(actionText)) {
            rightImage.setVisibility(VISIBLE);
        } else {
            rightBtn.setVisibility(VISIBLE);
        }
        rightProgress.setVisibility(GONE);
    }

    public final void hideStatusBar() {
        statusBar.setVisibility(GONE);
    }

    public final void setStatusBarColor(int color) {
        statusBar.setBackgroundColor(color);
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a string it cannot parse, such as one
     * without a leading #.
     */
    public final void setStatusBarColor(String hexColor) {
        statusBar.setBackgroundColor(Color.parseColor(hexColor));
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Unset attributes fall back to 0 for resource ids, white for the text colour, 0 for sizes
        // (which initViews treats as keeping the layout's size), 9 for titleMaxLength and the
        // theme colour for the status bar. Recycling in finally releases the TypedArray even when
        // a read throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NavigationBar);
        try {
            rootBackgroundRes = a.getResourceId(R.styleable.NavigationBar_navBg, 0);
            statusBarBgRes = a.getColor(R.styleable.NavigationBar_statusBarBg, getResources().getColor(R.color.AppTheThemeColor));
            bottomBgRes = a.getResourceId(R.styleable.NavigationBar_bottomBg, 0);
            backBgRes = a.getResourceId(R.styleable.NavigationBar_backBg, 0);
            closeBgRes = a.getResourceId(R.styleable.NavigationBar_closeBg, 0);
            actionText = a.getString(R.styleable.NavigationBar_actionText);
            backText = a.getString(R.styleable.NavigationBar_backText);
            actionBgRes = a.getResourceId(R.styleable.NavigationBar_actionBg, 0);
            textColor = a.getColor(R.styleable.NavigationBar_textColor, Color.WHITE);
            btnTextSize = a.getDimension(R.styleable.NavigationBar_btnTextSize, 0.0F);
            titleTextSize = a.getDimension(R.styleable.NavigationBar_titleTextSize, 0.0F);
            titleMaxLength = a.getInt(R.styleable.NavigationBar_titleMaxLength, 9);
        } finally {
            a.recycle();
        }
    }

    private void initViews() {
        // Attaches the layout's views as children of this bar, so the findViewById calls below
        // search them; every later step needs these lookups done.
        LayoutInflater.from(getContext()).inflate(R.layout.l_navigation_bar, this, true);


        backView = (TextView) findViewById(R.id.nav_back);
        backImage = (ImageView) findViewById(R.id.nav_back_image);
        closeView = (TextView) findViewById(R.id.nav_close);
        closeImage = (ImageView) findViewById(R.id.nav_close_image);
        rightBtn = (TextView) findViewById(R.id.nav_right_btn);
        rightImage = (ImageView) findViewById(R.id.nav_right_image);
        titleView = (TextView) findViewById(R.id.nav_center_text);
        bottomImage = (ImageView) findViewById(R.id.nav_bottom_image);
        rightProgress = (ProgressBar) findViewById(R.id.nav_right_progress);
        backBox = (FrameLayout) findViewById(R.id.nav_box_back);
        statusBar = (LinearLayout) findViewById(R.id.nav_statusBar);

        statusBar.setBackgroundColor(statusBarBgRes);

        rootView = (ViewGroup) findViewById(R.id.nav_bar_root);
        // A zero id from an unset navBg attribute clears the background.
        rootView.setBackgroundResource(rootBackgroundRes);
        bottomImage.setBackgroundResource(bottomBgRes);
        backView.setText(backText);
        backView.setTextColor(textColor);
        backView.setBackgroundResource(backBgRes);
        backBox.setPadding(Dimension.dipToPixels(5.0F, getContext()), 0, 0, 0);
        closeImage.setImageResource(closeBgRes);
        rightBtn.setText(actionText);
        rightBtn.setTextColor(textColor);
        rightImage.setImageResource(actionBgRes);
        titleView.setTextColor(textColor);


        // getDimension already returns pixels, hence COMPLEX_UNIT_PX; a zero or negative size
        // keeps the layout's size.
        if (Float.compare(btnTextSize, 0.0F) > 0) {
            backView.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
            rightBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
        }

        if (Float.compare(titleTextSize, 0.0F) > 0) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        }


        // The ids registered here are the ones onClick tests; a slot view added to the layout
        // without a listener here never reports taps.
        findViewById(R.id.nav_box_back).setOnClickListener(this);
        findViewById(R.id.nav_back_image).setOnClickListener(this);
        findViewById(R.id.nav_close).setOnClickListener(this);
        findViewById(R.id.nav_close_image).setOnClickListener(this);
        titleView.setOnClickListener(this);
        findViewById(R.id.nav_box_action).setOnClickListener(this);
        findViewById(R.id.nav_right_image).setOnClickListener(this);
    }

    /**
     * Attaches a submenu as the tag of the slot's clickable view. onClick opens it when it receives
     * that tagged view.
     */
    public final void showSubMenu(NavigationBarItem enum_item, List<NavSubMenu.Option> options, int menuParam, NavSubMenu.OnSubMenuOptionClickListener menuOptionClickListener, NavSubMenu.OnSubMenuOpenOrCloseListener subMenuOpenOrCloseListener) {
        // Back and close use wrap-content width and no type; title gets full width with centre
        // placement and action pops from the right.
        NavSubMenu.Width width = NavSubMenu.Width.WRAP_CONTENT;
        NavSubMenu.Type type = null;
        View tagView = null;

        // Dispatches on the ordinal, so the cases depend on the enum's declaration order back,
        // close, title, action. Close attaches only to its text view, so a tap on the close image
        // never opens the menu.
        switch (enum_item.ordinal()) {
            case 0:
                tagView = backBox;
                break;
            case 1:
                tagView = closeView;
                break;
            case 2:
                tagView = titleView;
                width = NavSubMenu.Width.MATCH_PARENT;
                type = NavSubMenu.Type.CENTER_POP;
                break;
            case 3:
                tagView = findViewById(R.id.nav_box_action);
                type = NavSubMenu.Type.RIGHT_POP;
                break;
        }

        // Measures with unspecified width and height to get the bar's own height for NavSubMenu,
        // which works even before the bar has been laid out.
        measure(0, 0);
        int height = getMeasuredHeight();
        tagView.setTag(new NavSubMenu(tagView, width, height, options, menuOptionClickListener, subMenuOpenOrCloseListener, menuParam, type));
    }

    /**
     * Removes the submenu tags from the four slots so their taps reach the listener again; the
     * debounce times stored under clickTagKey remain.
     */
    public final void clearTags() {
        backBox.setTag(null);
        titleView.setTag(null);
        closeView.setTag(null);
        findViewById(R.id.nav_box_action).setTag(null);
    }

    public final void setRootBackgroundResource(int BackgroundResource) {
        rootView.setBackgroundResource(BackgroundResource);
    }

    public final void setRootBackgroundColor(String colorString) {
        rootView.setBackgroundColor(Color.parseColor(colorString));
    }

    /**
     * Receives the slot of every accepted tap that no submenu takes.
     */
    public interface OnNavBarClickListener {
        void onNavBarItemClick(NavigationBarItem item);
    }

    /**
     * 导航条按钮枚举
     */
    public enum NavigationBarItem {
        /**
         * 左侧返回按钮
         */
        back,

        /**
         * 左侧关闭按钮
         */
        close,

        /**
         * 中间按钮（展示导航条标题）
         */
        title,

        /**
         * 右侧按钮（可展示文字、图标）
         */
        action;
    }
}
