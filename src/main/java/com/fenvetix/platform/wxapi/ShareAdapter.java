/*
 * Fills the share sheet's grid with one icon-and-label cell per entry in the activity's
 * shareItems; the list is read directly, so the count and order follow it. createItemView builds a
 * cell in code only when the grid offers no view to reuse, and an offered view is returned
 * unchanged.
 */
package com.fenvetix.platform.wxapi;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvetix.foundation.util.DimenUtil;
import com.fenvetix.platform.R;

final class ShareAdapter extends BaseAdapter {
    final SNSActivity activity;

    ShareAdapter(SNSActivity snsActivity) {
        this.activity = snsActivity;
    }

    @Override
    public final int getCount() {
        return this.activity.shareItems.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.activity.shareItems.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup container) {
        if (convertView == null) {

            ShareEntity shareItem = this.activity.shareItems.get(position);
            convertView = createItemView(shareItem.icon, shareItem.title);
        }
        return convertView;
    }

    private View createItemView(int iconResId, String title) {
        // layout
        LinearLayout itemLayout = new LinearLayout(this.activity.context);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the cell fills the column width and wraps
        // its height.
        itemLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));

        // imageicon
        ImageView iconView = new ImageView(this.activity.context);
        int imgTopPadding = DimenUtil.dipToPx(this.activity.context, 5.0F);
        int imgBottomPadding = DimenUtil.dipToPx(this.activity.context, 3.0F);
        int size = DimenUtil.dipToPx(this.activity.context, 10.0F);
        int iconHeightPx = DimenUtil.dipToPx(this.activity.context, 65.0F);
        // setPadding takes left, top, right, bottom, so the icon gets 5 dp on three sides and 3 dp
        // on the right; the margins below give 5 dp on three sides and 3 dp at the bottom.
        iconView.setPadding(imgTopPadding, imgTopPadding, imgBottomPadding, imgTopPadding);
        iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(iconHeightPx, iconHeightPx);
        lp1.setMargins(imgTopPadding, imgTopPadding, imgTopPadding, imgBottomPadding);
        lp1.gravity = Gravity.CENTER_HORIZONTAL;
        iconView.setLayoutParams(lp1);
        // The icon is set as the background, which is drawn across the view's full 65 dp bounds,
        // so neither the scale type nor the padding shrinks it.
        iconView.setBackgroundResource(iconResId);
        itemLayout.addView(iconView);

        // title
        TextView titleView = new TextView(this.activity.context);
        titleView.setTextColor(activity.getResources().getColor(R.color.color_black_3b4255));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        titleView.setSingleLine();
        titleView.setIncludeFontPadding(false);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(-2, -2);
        // Leaves 10 dp below the label and 5 dp on each side.
        lp2.setMargins(imgTopPadding, 0, imgTopPadding, size);
        lp2.gravity = Gravity.CENTER_HORIZONTAL;
        titleView.setLayoutParams(lp2);
        titleView.setText(title);
        itemLayout.addView(titleView);

        return itemLayout;
    }
}
