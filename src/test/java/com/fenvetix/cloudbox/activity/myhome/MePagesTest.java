package com.fenvetix.cloudbox.activity.myhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fenvetix.cloudbox.AppStart;
import com.fenvetix.cloudbox.TestSession;
import com.fenvetix.cloudbox.activity.openmerchant.BankSelectActivity;
import com.fenvetix.cloudbox.activity.openmerchant.citylistsearch.BankName;
import com.fenvetix.cloudbox.activity.openmerchant.citylistsearch.PinyinComparator;
import com.fenvetix.cloudbox.R;
import com.fenvetix.platform.common.ApplicationEx;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import java.util.ArrayList;
import java.util.List;

/** Me pages (cashier 13800000002 of M0001) and bank picker against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MePagesTest {

    @Before
    public void setUp() throws Exception {
        TestSession.login("13800000002");
    }

    @Test
    public void mePagesOpenAndExitShopThenLogout() throws Exception {
        for (Class<?> page : new Class<?>[]{AboutAppActivity.class, ProtocolAndPermissionActivity.class,
                PermissionManageActivity.class, WalletActivity.class, MyWalletActivity.class}) {
            Activity a = open(page);
            assertEquals(page, a.getClass());
            assertFalse(a.isFinishing());
        }

        AccountAndSecurityActivity account = (AccountAndSecurityActivity) open(AccountAndSecurityActivity.class);
        account.findViewById(R.id.item_exit_shop).performClick();
        pressSecondButton(account);
        assertTrue(StandInServer.requests().contains("POST /deleteMerchantClerk.do"));
        assertEquals("退出店铺成功", ShadowToast.getTextOfLatestToast());
        assertTrue(account.isFinishing());

        account = (AccountAndSecurityActivity) open(AccountAndSecurityActivity.class);
        account.findViewById(R.id.btn_login_out).performClick();
        pressSecondButton(account);
        assertTrue(StandInServer.requests().contains("POST /common/logout.do"));
        assertFalse(ApplicationEx.getInstance().getSession().isLoggedIn());
    }

    @Test
    public void bankPickerReturnsTheChosenBank() throws Exception {
        BankSelectActivity picker = (BankSelectActivity) open(BankSelectActivity.class);
        // Sorted by pinyin initial: 工商 G, 建设 J, 农业 N, 中国/招商 Z.
        picker.onItemClick(null, null, 1, 1);
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("建设银行", result.getStringExtra("BankName"));
        assertEquals("105100000017", result.getStringExtra("NbkCode"));
        assertEquals("01050000", result.getStringExtra("SbkCode"));

        // Two banks filed under "#" are equal to the order either way round.
        assertEquals(0, new PinyinComparator().compare(new BankName("其他银行", "#"), new BankName("外资银行", "#")));
    }

    private static Activity open(Class<?> page) throws Exception {
        Activity a = Robolectric.buildActivity(page.asSubclass(Activity.class),
                new Intent(RuntimeEnvironment.getApplication(), page)).setup().get();
        AppStart.idle(1500);
        return a;
    }

    private static void pressSecondButton(AccountAndSecurityActivity page) throws Exception {
        AppStart.idle(500);
        List<Button> buttons = new ArrayList<Button>();
        for (android.support.v4.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.fenvetix.ui.dialog.AlertDialog) {
                Dialog d = ((com.fenvetix.ui.dialog.AlertDialog) f).getDialog();
                collect(d != null ? d.getWindow().getDecorView() : f.getView(), buttons);
            }
        }
        buttons.get(1).performClick();
        AppStart.idle(3000);
    }

    private static void collect(View v, List<Button> out) {
        if (v instanceof Button) {
            out.add((Button) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
