/*
 * Pager adapter that shows one ImageView per NotificationModel, loaded through Volley with the
 * default drawable used both while loading and on error. Tapping an image starts the activity
 * whose class name the model gives, passing its url and title as extras. The list is held by
 * reference, and getCount reads its size on each call.
 */
package com.galsanex.gfdagent.sdk.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galsanex.gfd_sdk.R;
import com.galsanex.gfdagent.sdk.model.NotificationModel;
import com.galsanex.gfdagent.volley.net.VolleyUtil;
import com.galsanex.treefinancetools.StringUtils;

import java.util.List;

public class NotificationAdapter extends PagerAdapter {
    private List<NotificationModel> models;

    Context context;

    public NotificationAdapter(List<NotificationModel> models, Context context) {
        this.models = models;
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // position must be a valid index into models; the model is final so the click listener can
        // capture it.
        final NotificationModel model = models.get(position);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(R.drawable.bg_infocomp_default_image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A blank or missing class name makes the tap do nothing.
                    if (StringUtils.isTrimBlank(model.destinationAndroidClass)) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClassName(context, model.destinationAndroidClass);
                    intent.putExtra("cordova_load_url", model.url);
                    intent.putExtra("cordova_title", model.title);
                    // Any failure to start the activity, such as a class that is not found, is
                    // caught and only logged.
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        VolleyUtil.loadImage(model.image, imageView, R.drawable.bg_infocomp_default_image, R.drawable.bg_infocomp_default_image);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The view gets 5 pixels of margin on each side, and the LinearLayout params passed to
        // addView replace the plain params set just before.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        params.leftMargin = 5;
        params.rightMargin = 5;
        container.addView(imageView, params);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem returned as its key.
        container.removeView((View) object);

    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its own ImageView, so identity is enough to match them.
        return view == object;
    }
}
