package com.fenvetix.cloudbox;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Replaces Robolectric's ShadowTabHost, which keeps tabs in a list of its own and never adds the
 * tab indicator views to the TabWidget. With this shadow every TabHost method runs the real
 * framework code, so FragmentTabHost tabs get their views (HomeActivity reads them back).
 * Registered for all tests in robolectric.properties.
 */
@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup {
}
