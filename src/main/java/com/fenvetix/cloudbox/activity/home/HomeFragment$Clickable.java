/*
 * Draws a span of text in a fixed resource color with the bold default typeface;
 * HomeFragment$ReplyHandler puts it on the count inside the today-income label.
 */
package com.fenvetix.cloudbox.activity.home;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class HomeFragment$Clickable extends ClickableSpan {
    final HomeFragment outerFragment;

    public HomeFragment$Clickable(HomeFragment fragment) {
        outerFragment = fragment;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(outerFragment.getResources().getColor(2131034112));
        paint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onClick(View view) {
    }
}
