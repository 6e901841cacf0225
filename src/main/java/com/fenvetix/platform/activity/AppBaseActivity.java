/*
 * Empty abstract layer over BaseActionBarActivity that adds no behaviour.
 */
package com.fenvetix.platform.activity;

public abstract class AppBaseActivity extends BaseActionBarActivity {


}
