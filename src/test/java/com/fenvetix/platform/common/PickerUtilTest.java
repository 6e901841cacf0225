package com.fenvetix.platform.common;

import com.fenvetix.cloudbox.TestSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.fenvetix.platform.R;
import com.fenvetix.ui.picker.WheelView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The two-level wheel picker: turning the first wheel refills the second; confirm gives both entries. */
@RunWith(RobolectricTestRunner.class)
public class PickerUtilTest {
    private static final JSONArray KEYS = new JSONArray().put("provinces").put("cities");
    private static final JSONArray NAMES = new JSONArray().put("name").put("name");

    private Activity host;
    private JSONObject selected;

    @Before
    public void setUp() throws Exception {
        TestSession.fresh();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void picksCityOfProvince() throws Exception {
        Dialog dialog = show("{provinces:[{name:'北京',cities:[{name:'东城'},{name:'西城'}]},"
                + "{name:'广东',cities:[{name:'广州'},{name:'深圳'},{name:'珠海'}]}]}");
        WheelView left = (WheelView) dialog.findViewById(R.id.id_leftWheel);
        WheelView middle = (WheelView) dialog.findViewById(R.id.id_middleWheel);
        assertEquals(View.VISIBLE, left.getVisibility());
        middle.setCurrentItem(1, true);
        left.setCurrentItem(1, true);
        assertEquals(0, middle.getCurrentItem());
        middle.setCurrentItem(2, true);
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("广东", selected.getJSONObject("provinces").getString("name"));
        assertEquals("珠海", selected.getJSONObject("cities").getString("name"));

        dialog.findViewById(R.id.btn_cancel).performClick();
        assertTrue(!dialog.isShowing());
    }

    /** With one first-level entry, its second level is still on the second wheel. */
    @Test
    public void singleProvinceStillFillsCities() throws Exception {
        Dialog dialog = show("{provinces:[{name:'北京',cities:[{name:'东城'},{name:'西城'}]}]}");
        ((WheelView) dialog.findViewById(R.id.id_middleWheel)).setCurrentItem(1, true);
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("西城", selected.getJSONObject("cities").getString("name"));
    }

    private Dialog show(String data) throws Exception {
        PickerUtil picker = new PickerUtil(host);
        picker.setTwoLevelData("选择地区", new JSONObject(data), KEYS, NAMES);
        picker.setSelectorListener(new PickerUtil.PickerSelectorListener() {
            @Override
            public void onSelected(JSONObject json) {
                selected = json;
            }
        });
        picker.show();
        return ShadowDialog.getLatestDialog();
    }
}
