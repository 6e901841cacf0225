/*
 * Shows a popup menu of text rows anchored to a view. Callers create it with an Activity context
 * and an anchor, call buildItems to inflate one row per string and create the PopupWindow, then
 * call show with a position. show relies on the measured content and the arrow views that
 * buildItems sets up. Each row's view id is its index, which onClick maps back to the index passed
 * to the listener. While the popup is shown, the activity window is dimmed to 0.7 alpha;
 * SelectPopupWindow$DismissListener restores it and passes onDismiss on.
 */
package com.fenvetix.cloudbox.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvetix.cloudbox.R;
import com.fenvetix.foundation.util.DimenUtil;
import com.fenvetix.foundation.util.LogUtil;

public class SelectPopupWindow implements View.OnClickListener
{
    private   View    anchor;
    /**
     * Package-visible so SelectPopupWindow$DismissListener can reach the activity window; the code
     * casts it to Activity, so it must be one.
     */
    Context   context;
    /**
     * Anchor's on-screen position, filled by show: index 0 is x and index 1 is y.
     */
    private int[] location;
    private PopupWindow                  popupWindow;
    private LinearLayout contentView;
    /**
     * Number of rows from the last buildItems call; it bounds the search in onClick.
     */
    private int                          itemCount;
    /**
     * Package-visible so SelectPopupWindow$DismissListener can pass dismiss events on; it may be
     * null.
     */
    SelectPopupWindow$OnItemClickListener listener;
    private ImageView bottomArrow;
    private ImageView topArrow;

    public SelectPopupWindow(Context context, View anchor)
    {
        this.context = context;
        this.anchor = anchor;
    }

    public final void buildItems(String[] items)
    {
        // Without an anchor nothing is built, so popupWindow stays null and show must not be
        // called.
        if (this.anchor == null)
            return;
        this.itemCount = items.length;

        this.contentView = ((LinearLayout)LinearLayout.inflate(this.context, R.layout.popup_menu, null));

        LinearLayout group = (LinearLayout) this.contentView.findViewById(2131231015);

        this.bottomArrow = ((ImageView)this.contentView.findViewById(R.id.bottomArrow));
        this.topArrow = ((ImageView)this.contentView.findViewById(R.id.topArrow));
        int i = 0;
        for (String item :items)
        {
            LinearLayout view = (LinearLayout)LinearLayout.inflate(this.context, R.layout.popup_menu_item, null);
            // The row index becomes the view id, so onClick can tell which row was tapped.
            view.setId(i);
            view.findViewById(2131231102);
            TextView itemName = (TextView)view.findViewById(R.id.item_name);
            View itemSplit = view.findViewById(R.id.item_split);
            itemName.setText(item);
            view.setOnClickListener(this);

            // Only rows before the last one get a visible separator; with three items, rows 0 and
            // 1 get one.
            if (i < items.length - 1) {
                itemSplit.setVisibility(View.VISIBLE);
            }
            group.addView(view);
            i++;
        }

        // Measures the content before it is displayed, so show can read its height and width to
        // place the popup above or beside the anchor.
        this.contentView.measure(0, 0);
        this.popupWindow = new PopupWindow(this.contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.popupWindow.setFocusable(true);
        this.popupWindow.setOutsideTouchable(true);
    }

    public final void show(SelectPopupWindow$Position position)
    {
        // Reads the anchor's screen position on every call, so a moved anchor is picked up.
        this.location = new int[2];
        this.anchor.getLocationOnScreen(this.location);

        int contentHeight = this.contentView.getMeasuredHeight();
        int contentWidth = this.contentView.getMeasuredWidth();

        new StringBuilder("location[1]  ").append(this.location[1]);
        LogUtil.logEmpty();
        LogUtil.logEmpty();

        WindowManager.LayoutParams lp = ((Activity)this.context).getWindow().getAttributes();
        // Dims the whole activity window while the popup is open; the dismiss listener sets alpha
        // back to 1.0.
        lp.alpha = 0.7F;
        ((Activity)this.context).getWindow().addFlags(2);
        ((Activity)this.context).getWindow().setAttributes(lp);
        try
        {
            this.popupWindow.setBackgroundDrawable(new BitmapDrawable(this.context.getResources(), ""));
        }
        catch (Exception ignored)
        {        	
        }
        LinearLayout.LayoutParams arrowLayoutParams = (LinearLayout.LayoutParams)this.bottomArrow.getLayoutParams();
        LinearLayout.LayoutParams topArrowLayoutParams = (LinearLayout.LayoutParams)this.topArrow.getLayoutParams();
        // A 16dp inset converted to pixels, used as the arrow's side margin in the left and right
        // variants.
        int margin = DimenUtil.dpToPx(this.context, 16.0F);
        switch (position)
        {
            case TOP_LEFT:
                this.topArrow.setVisibility(View.VISIBLE);
                arrowLayoutParams.leftMargin = margin;
                arrowLayoutParams.gravity = 3;
                // Top positions set the popup's top to anchor y minus content height, so its
                // bottom edge meets the anchor's top. With the anchor at y 800 and content 300 px
                // tall, the popup starts at y 500, left-aligned with the anchor.
                this.popupWindow.showAtLocation(anchor, 0, this.location[0], this.location[1] - contentHeight);
                break;
            case TOP_CENTER:
                this.topArrow.setVisibility(View.VISIBLE);
                arrowLayoutParams.gravity = 17;
                this.popupWindow.showAtLocation(this.anchor, 0, this.location[0], this.location[1] - contentHeight);
                break;
            case TOP_RIGHT:
                this.topArrow.setVisibility(View.VISIBLE);
                arrowLayoutParams.rightMargin = margin;
                arrowLayoutParams.gravity = 5;
                this.popupWindow.showAtLocation(this.anchor, 0, this.location[0], this.location[1] - contentHeight);
                break;

            case BOTTOM_CENTER:
                this.bottomArrow.setVisibility(View.VISIBLE);
                // Bottom positions drop the popup directly below the anchor; the three cases
                // differ only in arrow layout.
                this.popupWindow.showAsDropDown(this.anchor);
                break;
            case BOTTOM_LEFT:
                topArrowLayoutParams.leftMargin = margin;
                topArrowLayoutParams.gravity = 3;
                this.bottomArrow.setVisibility(View.VISIBLE);
                this.popupWindow.showAsDropDown(this.anchor);
                break;
            case BOTTOM_RIGHT:
                topArrowLayoutParams.rightMargin = margin;
                topArrowLayoutParams.gravity = 5;
                this.bottomArrow.setVisibility(View.VISIBLE);
                this.popupWindow.showAsDropDown(this.anchor);
                break;
            case LEFT:
                // Puts the popup's right edge against the anchor's left edge: anchor x 400 and
                // content 150 wide give x 250, top-aligned with the anchor.
                this.popupWindow.showAtLocation(anchor, 0, location[0] - contentWidth, location[1]);
                break;  
            case RIGHT:
                // Places the popup just past the anchor's right edge: anchor x 400 and width 100
                // give x 500.
                this.popupWindow.showAtLocation(anchor, 0, location[0] + anchor.getWidth(), location[1]);
                break;
        }

        // Registered after showing, so a close by outside touch also restores window opacity and
        // notifies the listener.
        this.popupWindow.setOnDismissListener(new SelectPopupWindow$DismissListener(this));
        this.popupWindow.update();
    }

    public final void dismiss()
    {
        // Does nothing when buildItems never created the popup.
        if (this.popupWindow != null)
        {
            this.popupWindow.dismiss();
            if(this.listener != null){
                this.listener.onDismiss();
            }
        }
    }

    public final void setOnItemClickListener(SelectPopupWindow$OnItemClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onClick(View v)
    {
        // Scans the row container, which is the content view's second child, for the row whose id
        // matches the clicked view. Because ids are indices, tapping the third row calls
        // onItemClick(2). Without a listener the click is ignored, and the popup is not closed
        // here.
        int i = 0;
        while (i < this.itemCount)
        {
            if (v.getId() == ((LinearLayout) this.contentView.getChildAt(1)).getChildAt(i).getId() && this.listener != null)
            {
                this.listener.onItemClick(i);
                return;
            }
            i++;
        }
    }
}
