/*
 * List adapter that shows each Business as a row with an icon read from a file path and a two-line
 * name and description. Rows are recycled through a holder kept in the view tag. The list can be
 * swapped later through setBusinesses, which triggers a redraw.
 */
package com.fenvetix.cloudbox.activity.adapter;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenvetix.cloudbox.R;
import com.fenvetix.cloudbox.bean.Business;
import com.fenvetix.ui.component.TwoLineTextSportView;

import java.util.ArrayList;
import java.util.List;

public class HomeBusniessAdapter extends BaseAdapter {
    private Activity activity;
    private List<Business> businesses;
    private LayoutInflater inflater;

    public HomeBusniessAdapter(Activity activity, List<Business> businesses) {
        this.activity = activity;
        // A null list becomes an empty one, so getCount returns 0.
        if (businesses == null) {
            this.businesses = new ArrayList<Business>();
        } else {
            this.businesses = businesses;
        }
        inflater = LayoutInflater.from(activity);
    }

    /**
     * The caller must pass a non-null list: it is stored without the constructor's null check, and
     * getCount reads its size.
     */
    public final void setBusinesses(List<Business> businesses){
        this.businesses=businesses;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return businesses.size();
    }

    @Override
    public Object getItem(int position) {
        return getBusiness(position);
    }

    private Business getBusiness(int position) {
        return businesses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it follows the row, not the Business.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeBusniessAdapter$HolderView holderView;
        if (convertView == null) {
            convertView = inflater.inflate(2131361927, null);
            holderView = new HomeBusniessAdapter$HolderView(this);
            holderView.imageView = (ImageView) convertView.findViewById(R.id.watermark_iv);
            holderView.twoLineTextView = (TwoLineTextSportView) convertView.findViewById(R.id.title);
            convertView.setTag(holderView);


        } else {
            holderView = (HomeBusniessAdapter$HolderView) convertView.getTag();
        }

        Business business = getBusiness(position);
        // The icon is decoded from disk on every bind; decodeFile returns null for a missing or
        // unreadable file, which leaves the image empty.
        holderView.imageView.setImageBitmap(BitmapFactory.decodeFile(business.getIconPath()));
        holderView.twoLineTextView.setFirstLineText(business.getName());
        holderView.twoLineTextView.setSecondLineText(business.getDescribe());
        return convertView;
    }

}
