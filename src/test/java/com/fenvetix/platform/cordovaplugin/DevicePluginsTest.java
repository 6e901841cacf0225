package com.fenvetix.platform.cordovaplugin;

import com.fenvetix.cloudbox.TestSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.fenvetix.cloudbox.AppStart;
import com.fenvetix.foundation.cordova.cordova.CallbackContext;
import com.fenvetix.foundation.cordova.cordova.PluginResult;
import com.fenvetix.foundation.encryption.RSAEncrypt;
import com.fenvetix.foundation.jni.FenvetixNative;
import com.fenvetix.platform.R;
import com.sa.isecurity.plugin.SAKbdActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import standin.StandInServer;

/** Plugins over the device: Camera, Check, Location, SoftKeyBoard, SecurityEdit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DevicePluginsTest {
    private WebPage page;
    private ShadowActivity host;

    @Before
    public void setUp() throws Exception {
        TestSession.fresh();
        WebPage.signIn("{\"Mobile\":\"13800000001\",\"UserName\":\"张店主\",\"CipherKey\":\"T0001\"}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.VIBRATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        page = WebPage.open("file:///android_asset/www/index.html");
        host = shadowOf(page.activity);
    }

    /** picker: the photo sheet, the camera, and the taken photo saved as the page's file; no photo gives an error. */
    @Test
    public void cameraPickerSavesTakenPhoto() throws Exception {
        // as on a device, the public Pictures folder lies in the external storage root
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        CallbackContext picker = page.exec("Camera", "picker", "[400,300,0.8,\"avatar\",3]");
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.id_take_photo_image).performClick();
        ShadowActivity.IntentForResult camera = host.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(1, camera.requestCode);

        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        host.receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        String path = new JSONObject(WebPage.message(picker)).getString("path");
        assertTrue(path.endsWith("/capture/adjust_avatar.jpg"));
        assertTrue(new File(Uri.parse(path).getPath()).length() > 0);

        CallbackContext cancelled = page.exec("Camera", "picker", "[400,300,0.8,\"avatar\",2]");
        ShadowDialog.getLatestDialog().findViewById(R.id.id_select_photo_image).performClick();
        ShadowActivity.IntentForResult gallery = host.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        host.receiveResult(gallery.intent, Activity.RESULT_CANCELED, null);
        assertEquals(PluginResult.Status.ERROR.ordinal(), WebPage.last(cancelled).getStatus());

        // a camera result without a photo, or a picked file that is no image, gives an error too
        CallbackContext noPhoto = page.exec("Camera", "picker", "[400,300,0.8,\"avatar\",3]");
        ShadowDialog.getLatestDialog().findViewById(R.id.id_take_photo_image).performClick();
        host.receiveResult(host.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtras(new Bundle()));
        assertEquals(PluginResult.Status.ERROR.ordinal(), WebPage.last(noPhoto).getStatus());
        File notImage = new File(page.activity.getFilesDir(), "note.txt");
        java.nio.file.Files.write(notImage.toPath(), "no image".getBytes());
        CallbackContext noImage = page.exec("Camera", "picker", "[400,300,0.8,\"avatar\",3]");
        ShadowDialog.getLatestDialog().findViewById(R.id.id_select_photo_image).performClick();
        host.receiveResult(host.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(notImage)));
        assertEquals(PluginResult.Status.ERROR.ordinal(), WebPage.last(noImage).getStatus());
    }

    /** Face liveness, ID-card and bank-card OCR: the SDK screen is started and its result reaches the page. */
    @Test
    public void cameraRecognizersReturnResults() throws Exception {
        CallbackContext face = page.exec("Camera", "faceRecogonize", "[]");
        ShadowActivity.IntentForResult faceScreen = host.getNextStartedActivityForResult();
        assertEquals("com.kaola.sdk.MainActivity", faceScreen.intent.getComponent().getClassName());
        Bundle passed = new Bundle();
        passed.putBoolean("isLivePassed", true);
        passed.putByteArray("spree", new byte[]{1, 2, 3});
        host.receiveResult(faceScreen.intent, Activity.RESULT_OK, new Intent().putExtra("result", passed));
        assertEquals("AQID", WebPage.message(face).trim());

        CallbackContext failed = page.exec("Camera", "faceRecogonize", "[]");
        Bundle notLive = new Bundle();
        notLive.putBoolean("isLivePassed", false);
        host.receiveResult(host.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("result", notLive));
        assertEquals("识别未通过", WebPage.message(failed));

        CallbackContext idCard = page.exec("Camera", "OCRIDCardRecog", "[{\"IDCradType\":2}]");
        ShadowActivity.IntentForResult idScreen = host.getNextStartedActivityForResult();
        assertEquals("com.kernal.passportreader.sdk.CameraActivity", idScreen.intent.getComponent().getClassName());
        assertEquals(1010, idScreen.requestCode);
        assertEquals(2, idScreen.intent.getIntExtra("flag", 0));
        host.receiveResult(idScreen.intent, Activity.RESULT_OK, new Intent()
                .putExtra("recogResult", "姓名:张三,公民身份号码:110101199001011234,有效期限:2020.01.01-2030.01.01")
                .putExtra("cutPagePath", "/sdcard/id.jpg"));
        JSONObject id = new JSONObject(WebPage.message(idCard));
        assertEquals("张三", id.getString("IDCardName"));
        assertEquals("110101199001011234", id.getString("IDCardNum"));
        assertEquals("2020.01.01-2030.01.01", id.getString("IDCardValidDate"));
        assertEquals("/sdcard/id.jpg", id.getString("path"));

        // backing out of the ID-card screen answers the page with an error
        CallbackContext idCancelled = page.exec("Camera", "OCRIDCardRecog", "[{\"IDCradType\":1}]");
        host.receiveResult(host.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(PluginResult.Status.ERROR.ordinal(), WebPage.last(idCancelled).getStatus());

        CallbackContext bankCard = page.exec("Camera", "OCRBankCardRecog", "[]");
        ShadowActivity.IntentForResult scan = host.getNextStartedActivityForResult();
        assertEquals("com.kernal.bankcard.camera.ScanCamera", scan.intent.getComponent().getClassName());
        host.receiveResult(scan.intent, Activity.RESULT_OK, new Intent()
                .putExtra("CardNum", "6222 0212 3456 7890").putExtra("PicFull", "/sdcard/card.jpg"));
        JSONObject card = new JSONObject(WebPage.message(bankCard));
        assertEquals("6222021234567890", card.getString("cardNo"));
        assertEquals("/sdcard/card.jpg", card.getString("picPath"));
    }

    /** Camera permission held: success; keyboard state from the window's soft input mode. */
    @Test
    public void checkPermissionAndKeyboard() throws Exception {
        assertEquals(PluginResult.Status.OK.ordinal(),
                WebPage.last(page.exec("Check", "checkPermissionsCamera", "[]")).getStatus());
        assertEquals("1", WebPage.message(page.exec("Check", "checkVirtualKeyboard", "[]")));
        page.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        assertEquals("0", WebPage.message(page.exec("Check", "checkVirtualKeyboard", "[]")));
    }

    /** Type 1 returns the device's fix (in Baidu coordinates); type 0 reports it to the server. */
    @Test
    public void locationFromDeviceFix() throws Exception {
        LocationManager manager = (LocationManager) page.activity.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(fix);

        CallbackContext located = page.exec("Location", "location", "[1,\"pay\"]");
        AppStart.idle(1000);
        JSONObject location = new JSONObject(WebPage.message(located));
        assertEquals(31.2304, location.getDouble("latitude"), 0.02);
        assertEquals(121.4737, location.getDouble("longitude"), 0.02);

        page.exec("Location", "location", "[0,\"pay\"]");
        boolean reported = false;
        for (int i = 0; i < 40 && !reported; i++) {
            AppStart.idle(250);
            reported = StandInServer.requests().contains("POST /uploadBusiLocation.do");
        }
        assertTrue(reported);
    }

    /** Without a provider the round ends without a fix, and the page gets an error, not a location. */
    @Test
    public void locationWithoutAFixFails() throws Exception {
        LocationManager manager = (LocationManager) page.activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);

        CallbackContext located = page.exec("Location", "location", "[1,\"pay\"]");
        AppStart.idle(1000);
        assertEquals(PluginResult.Status.ERROR.ordinal(), WebPage.last(located).getStatus());
    }

    /** show and hide answer the page (isShowing needs a measured web view, which Robolectric does not give). */
    @Test
    public void softKeyBoardActions() throws Exception {
        assertEquals("done", WebPage.message(page.exec("SoftKeyBoard", "show", "[]")));
        assertEquals(PluginResult.Status.OK.ordinal(), WebPage.last(page.exec("SoftKeyBoard", "hide", "[]")).getStatus());
    }

    /** The secure keyboard takes the login password and the page gets its length and login-key cipher text. */
    @Test
    public void securityEditLoginKeyboard() throws Exception {
        CallbackContext shown = page.exec("SecurityEdit", "show", "[\"login\",\"\"]");
        AppStart.idle(300);
        Intent keyboard = host.getNextStartedActivity();
        assertEquals(SAKbdActivity.class.getName(), keyboard.getComponent().getClassName());
        Activity kbd = Robolectric.buildActivity(SAKbdActivity.class, keyboard).setup().get();
        for (String key : new String[]{"a", "b", "c", "1", "2", "3", "完成"}) {
            click(kbd.getWindow().getDecorView(), key);
        }
        AppStart.idle(500);

        JSONObject closed = new JSONObject(WebPage.message(shown));
        assertEquals("close", closed.getString("type"));
        assertEquals(6, closed.getInt("length"));
        RSAEncrypt rsa = new RSAEncrypt();
        rsa.loadPrivateKey(FenvetixNative.standInLoginPrivateKey());
        assertEquals("abc123", rsa.decrypt(closed.getString("cipherText").toLowerCase().getBytes()));

        // after the close, the next show opens the keyboard again
        page.exec("SecurityEdit", "show", "[\"login\",\"\"]");
        AppStart.idle(300);
        Intent again = host.getNextStartedActivity();
        assertTrue(again != null);
        assertEquals(SAKbdActivity.class.getName(), again.getComponent().getClassName());
    }

    private static boolean click(View view, String label) {
        if (view instanceof Button && label.equals(((Button) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }
}
