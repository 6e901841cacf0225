package com.fenvetix.cloudbox;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/**
 * Replaces Robolectric's ShadowTabSpec, so TabSpec setters run the real framework code (paired
 * with RealTabHostShadow; registered in robolectric.properties).
 */
@Implements(TabHost.TabSpec.class)
public class RealTabSpecShadow {
}
