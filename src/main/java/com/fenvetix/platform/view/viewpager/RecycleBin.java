/*
 * Keeps views a pager adapter has removed so later items can reuse them, in SparseArrays keyed by
 * position. initScrapStorage must run first; it creates a single scrap array and sets
 * viewTypeCount to 1, so getScrapView and addScrapView use currentScrapViews. scrapActiveViews
 * moves views tracked in activeViews into scrap, then trims each scrap array to at most as many
 * entries as activeViews has slots.
 */
package com.fenvetix.platform.view.viewpager;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class RecycleBin {
    private SparseArray<View>[] scrapViewsByType;
    private SparseArray<View> currentScrapViews;
    private int viewTypeCount;
    private View[] activeViews = new View[0];
    private int[] activeViewPositions = new int[0];

    public final void initScrapStorage() {
        int i = 1;
        SparseArray<View>[] scrapArrays = new SparseArray[i];
        for (int j = 0; j < i; j++) {
            SparseArray<View> scrapArray = new SparseArray<View>();
            scrapArrays[j] = scrapArray;
        }
        this.viewTypeCount = i;
        this.currentScrapViews = scrapArrays[0];
        this.scrapViewsByType = scrapArrays;
    }

    /**
     * Returns a stored view for the position, removing it from storage, or null when nothing is
     * stored.
     */
    final View getScrapView(int position) {
        if (this.viewTypeCount == 1) {
            return getScrapViewFromArray(this.currentScrapViews, position);
        }
        if (this.scrapViewsByType.length > 0) {
            return getScrapViewFromArray(this.scrapViewsByType[0], position);
        }
        return null;
    }

    final void addScrapView(View scrap, int position) {
        if (this.viewTypeCount == 1) {
            this.currentScrapViews.put(position, scrap);
        } else {
            SparseArray<View> scrapArray = this.scrapViewsByType[0];
            scrapArray.put(position, scrap);
        }
        // setAccessibilityDelegate exists from API 14, so the delegate is cleared only there
        // before the view waits for reuse.
        if (Build.VERSION.SDK_INT >= 14)
            scrap.setAccessibilityDelegate(null);
    }

    final void scrapActiveViews() {
        View[] views = this.activeViews;
        int[] positions = this.activeViewPositions;
        boolean multipleScraps = this.viewTypeCount > 1;
        SparseArray<View> currentScraps = this.currentScrapViews;
        for (int i = views.length - 1; i >= 0; i--) {
            View view = views[i];
            if (view != null) {
                int j = positions[i];

                views[i] = null;
                positions[i] = -1;
                // The recorded value must be non-negative. With several view types it picks the
                // scrap array, and the view is stored under its slot index.
                if (isValidType(j)) {
                    if (multipleScraps) {
                        currentScraps = this.scrapViewsByType[j];
                    }
                    currentScraps.put(i, view);
                    if (Build.VERSION.SDK_INT >= 14)
                        view.setAccessibilityDelegate(null);
                }
            }
        }
        trimScrapViews();
    }

    private void trimScrapViews() {
        View[] views = this.activeViews;
        int activeSize = views.length;
        int totalScrapSize = this.viewTypeCount;
        SparseArray<View>[] currentScraps = this.scrapViewsByType;
        for (int i = 0; i < totalScrapSize; i++) {
            SparseArray<View> currentScrap = currentScraps[i];
            int currentTotal = currentScrap.size();
            // Entries are removed from the highest key down; e.g. 5 stored views and 2 active
            // slots remove the entries at indices 4, 3 and 2.
            int extras = currentTotal - activeSize;
            currentTotal--;
            for (int k = 0; k < extras; k++) {
                int index = currentScrap.keyAt(currentTotal);
                currentScrap.remove(index);
                currentTotal--;
            }
        }
    }

    private static View getScrapViewFromArray(SparseArray<View> viewList, int position) {
        int size = viewList.size();
        View targetView;
        // An exact position match is preferred. Otherwise the entry with the highest key is handed
        // out; e.g. keys 2 and 5, asked for 3, give the view at 5.
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                int fetchedPosition = viewList.keyAt(i);
                targetView = viewList.get(fetchedPosition);
                if (fetchedPosition == position) {
                    viewList.remove(fetchedPosition);
                    return targetView;
                }
            }
            int index = size - 1;
            targetView = viewList.valueAt(index);
            viewList.remove(viewList.keyAt(index));
            return targetView;
        }
        return null;
    }

    private static boolean isValidType(int type) {
        return type >= 0;
    }
}
