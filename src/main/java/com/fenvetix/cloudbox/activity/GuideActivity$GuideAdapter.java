/*
 * Builds every guide page view once, when the adapter is constructed, and the pager then shows
 * these cached views. The parent activity's fromUpdate flag picks either the single update page or
 * the full three-page guide, along with the image for the last page's button. A button on each
 * earlier page advances the pager through the activity's currentPage field. The last page's login
 * button launches "pre" and closes the guide.
 */
package com.fenvetix.cloudbox.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import com.fenvetix.cloudbox.R;
import com.fenvetix.platform.launcher.BusinessLauncher;

import java.util.ArrayList;
import java.util.List;

class GuideActivity$GuideAdapter extends PagerAdapter implements OnClickListener {
	private List<View> pageViews = new ArrayList<View>();

	final GuideActivity activity;

    GuideActivity$GuideAdapter(GuideActivity activity)
    {
        super();
        this.activity = activity;
		// fromUpdate must already be read from the intent; GuideActivity does that in onCreate and
		// only builds this adapter later, in onResume.
		if (this.activity.fromUpdate) {
        	this.addPages(GuideActivity.updatePageImages, R.drawable.navigate_guide_got_it_xhdpi);
        } else {
        	this.addPages(GuideActivity.pageImages, R.drawable.common_guide_login_xhdpi);
        }
    }
    
    /**
     * Only the final index gets the guide_page_last layout; with the one-element update array,
     * count - 1 is 0, so the single page is the login page.
     */
    private void addPages(int[] pages, int btnImage)
    {
        int count = pages.length;
        for (int i = 0; i < count; i++) {
            View page;
            if (i < (count - 1)) {
                page = this.activity.getLayoutInflater().inflate(R.layout.guide_page_image, null);
                ((Button)page.findViewById(R.id.guide_go_on)).setOnClickListener(this);
                // Each page is tagged with its index.
                page.setTag(Integer.valueOf(i));
                page.setBackgroundResource(pages[i]);
            } else {
                page = this.activity.getLayoutInflater().inflate(R.layout.guide_page_last, null);
                Button loginButton = (Button)page.findViewById(R.id.guide_login);
                loginButton.setBackgroundResource(btnImage);
                loginButton.setOnClickListener(this);
                page.setBackgroundResource(pages[i]);
            }
            this.pageViews.add(page);
        }
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guide_go_on:
			// Advances the shared currentPage index with a smooth scroll; onPageSelected then
			// writes the same position back and refreshes the indicators.
			activity.currentPage++;
			activity.pager.setCurrentItem(activity.currentPage, true);
			break;
		case R.id.guide_login:
			BusinessLauncher.getInstance().launch("pre");
			activity.finish();
			break;
		}

    }
    
    @Override
    public int getCount()
    {
        return this.pageViews.size();
    }
    
    @Override
    public void destroyItem(View container, int position, Object object)
    {
        // The view is only detached from the pager; it stays in pageViews, so instantiateItem can
        // add it again later.
        if (object != null) {
            ((ViewGroup) container).removeView(((View) object));
        }
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // Returns the cached view itself as the page key, which is why isViewFromObject compares
        // by identity.
        View v = (View) this.pageViews.get(position);
        container.addView(v);
        return v;
    }
    
    @Override
    public boolean isViewFromObject(View v, Object obj)
    {
        return v == obj;
    }
}
