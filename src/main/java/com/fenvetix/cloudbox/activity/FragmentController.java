/*
 * Looks up the activity's fragment_container view when constructed, so it must be created after
 * the activity has set a layout that contains that id.
 */
package com.fenvetix.cloudbox.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.fenvetix.cloudbox.R;

public class FragmentController {

	private FragmentActivity activity;
	private ViewGroup container;
	private int containerId;
	/**
	 * Both sparse arrays start empty.
	 */
	private SparseArray<Fragment> fragments;
	private SparseArray<Fragment> detachedFragments;

	public FragmentController(FragmentActivity activity) {

		fragments = new SparseArray<Fragment>();
		detachedFragments = new SparseArray<Fragment>();

		this.activity = activity;
		this.containerId = R.id.fragment_container;
		this.container = (ViewGroup) activity.findViewById(containerId);

	}

}
