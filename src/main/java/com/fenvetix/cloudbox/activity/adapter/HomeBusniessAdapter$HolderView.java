/*
 * Keeps the image and two-line text views found once per inflated row, so recycled rows skip
 * findViewById; it is stored as the row's tag.
 */
package com.fenvetix.cloudbox.activity.adapter;

import android.widget.ImageView;

import com.fenvetix.ui.component.TwoLineTextSportView;

class HomeBusniessAdapter$HolderView {

    ImageView imageView;
    TwoLineTextSportView twoLineTextView;
    final HomeBusniessAdapter adapter;

    HomeBusniessAdapter$HolderView(HomeBusniessAdapter adapter) {
        this.adapter = adapter;
    }
}
