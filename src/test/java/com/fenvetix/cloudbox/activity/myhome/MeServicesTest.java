package com.fenvetix.cloudbox.activity.myhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fenvetix.cloudbox.AppStart;
import com.fenvetix.cloudbox.R;
import com.fenvetix.cloudbox.TestSession;
import com.fenvetix.ui.permisson.PermissionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import java.util.ArrayList;
import java.util.List;

/** Wallet balance, permission management and about page (manager 13800000001 of M0001). */
@RunWith(RobolectricTestRunner.class)
public class MeServicesTest {

    @Before
    public void setUp() throws Exception {
        TestSession.login("13800000001");
    }

    @Test
    public void walletShowsTheServersBalanceAndHidesIt() throws Exception {
        WalletActivity wallet = (WalletActivity) open(WalletActivity.class).get();
        assertTrue(StandInServer.requests().contains("POST /common/queryWalletInfo.do"));
        // Seed: balance 10500.75, current 2000.00, regular 5000.00.
        assertEquals("17500.75", ((TextView) wallet.findViewById(R.id.wallet_text_view)).getText().toString());
        assertTrue(AppStart.texts(wallet.findViewById(R.id.label1)).contains("10500.75元"));
        assertTrue(AppStart.texts(wallet.findViewById(R.id.label2)).contains("昨日收益 1.25元"));

        wallet.findViewById(R.id.label1).performClick();
        assertEquals(MyWalletActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());

        // Hiding the amounts is kept for the user and applies to the next visit.
        wallet.findViewById(R.id.visibility_btn).performClick();
        assertEquals(View.GONE, wallet.findViewById(R.id.amount_layout).getVisibility());
        WalletActivity again = (WalletActivity) open(WalletActivity.class).get();
        assertEquals(View.GONE, again.findViewById(R.id.amount_layout).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.hidden_amount_wallet_icon).getVisibility());
    }

    @Test
    public void permissionRowsGrantRefuseAndOpenSettings() throws Exception {
        ActivityController<? extends Activity> controller = open(PermissionManageActivity.class);
        PermissionManageActivity page = (PermissionManageActivity) controller.get();

        // Camera: tip accepted, system grants -> row shows authorized; a second tap opens settings.
        PermissionActivity request = tapRow(page, page.cameraItem);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.CAMERA, shadowOf(request).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        request.onRequestPermissionsResult(64, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(request.isFinishing());
        controller.pause().resume();
        assertEquals("已授权", page.cameraItem.getRightText().getText().toString());
        page.cameraItem.getRightText().performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(page).getNextStartedActivity().getAction());

        // Contacts: the tip is refused -> no system prompt, the refusal toast.
        request = tapRow(page, page.contactsItem);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(request).getLastRequestedPermission());
        assertEquals("请在设置中，允许云码盒子访问您的通讯录权限，用于选择手机号", ShadowToast.getTextOfLatestToast());

        // Phone: the system prompt is denied -> the refusal toast, the row stays unauthorized.
        request = tapRow(page, page.phoneItem);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        request.onRequestPermissionsResult(64, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("如要联系客服，请允许云码盒子访问拨打电话权限", ShadowToast.getTextOfLatestToast());
        controller.pause().resume();
        assertEquals("去设置", page.phoneItem.getRightText().getText().toString());
    }

    /** The tip shown before the system prompt comes back after the page is recreated (rotation). */
    @Test
    public void permissionTipSurvivesRecreation() throws Exception {
        PermissionManageActivity page = (PermissionManageActivity) open(PermissionManageActivity.class).get();
        page.cameraItem.getRightText().performClick();
        ActivityController<PermissionActivity> request = Robolectric.buildActivity(PermissionActivity.class,
                shadowOf(page).getNextStartedActivity()).setup();
        request.recreate();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(request.get()).getLastRequestedPermission() != null);
    }

    @Test
    public void aboutShowsVersionsChecksUpgradeAndDials() throws Exception {
        AboutAppActivity about = (AboutAppActivity) open(AboutAppActivity.class).get();
        assertEquals("版本1.0", ((TextView) about.findViewById(R.id.version_text)).getText().toString());
        assertEquals("（ BuVer：" + com.fenvetix.platform.bundle.BundleUpgradeUtils.getSubVersion() + " ）",
                ((TextView) about.findViewById(R.id.mb_sub_version_text)).getText().toString());

        about.findViewById(R.id.item_upgrade).performClick();
        AppStart.idle(2000);
        assertTrue(StandInServer.requests().contains("POST /checkUpdate.do"));
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        StandInServer.setLatestAppVersion("1.1", 13);
        Thread.sleep(900); // the page drops a repeated tap on the same view within 800 ms
        about.findViewById(R.id.item_upgrade).performClick();
        AppStart.idle(2000);
        List<Button> buttons = new ArrayList<Button>();
        List<String> texts = dialog(about, buttons);
        assertTrue(texts.toString(), texts.contains("发现新版本 1.1"));
        buttons.get(1).performClick();
        Intent download = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(StandInServer.baseUrl() + "/files/app/1.1.apk", download.getDataString());

        // Dialing needs CALL_PHONE and READ_PHONE_STATE: asked for first, then the call starts.
        about.findViewById(R.id.call_phone).performClick();
        assertEquals(PermissionActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
        Thread.sleep(900);
        about.findViewById(R.id.call_phone).performClick();
        Intent call = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + ((TextView) about.findViewById(R.id.call_phone)).getText(), call.getDataString());
    }

    private static ActivityController<? extends Activity> open(Class<? extends Activity> page) throws Exception {
        ActivityController<? extends Activity> c = Robolectric.buildActivity(page,
                new Intent(RuntimeEnvironment.getApplication(), page)).setup();
        AppStart.idle(1500);
        return c;
    }

    /** Taps the row's right text and starts the permission request it sends. */
    private static PermissionActivity tapRow(PermissionManageActivity page, com.fenvetix.ui.component.IconItemView row) {
        row.getRightText().performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        return Robolectric.buildActivity(PermissionActivity.class, intent).setup().get();
    }

    /** Texts and buttons of the app's AlertDialog fragments shown on the page. */
    private static List<String> dialog(AboutAppActivity page, List<Button> buttons) {
        List<String> texts = new ArrayList<String>();
        for (android.support.v4.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.fenvetix.ui.dialog.AlertDialog) {
                Dialog d = ((com.fenvetix.ui.dialog.AlertDialog) f).getDialog();
                View root = d != null ? d.getWindow().getDecorView() : f.getView();
                texts.addAll(AppStart.texts(root));
                collect(root, buttons);
            }
        }
        return texts;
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
