package com.kernal.bankcard;

import com.fenvetix.cloudbox.TestSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;

import com.fenvetix.cloudbox.AppStart;
import com.kernal.bankcard.camera.ScanCamera;
import com.kernal.smartvision_bankCard.ShowResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BankCardScanTest {

    @Before
    public void setUp() throws Exception {
        TestSession.fresh();
    }

    /** A preview frame: a bright card on a dark table, its borders on the scan frame's edges. */
    private static byte[] cardFrame(int width, int height, int left, int top, int right, int bottom) {
        byte[] nv21 = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean card = x >= left && x < right && y >= top && y < bottom;
                nv21[y * width + x] = (byte) (card ? 220 : 30);
            }
        }
        for (int i = width * height; i < nv21.length; i++) {
            nv21[i] = (byte) 128;
        }
        return nv21;
    }

    @Test
    public void scanOfACardEndsAtTheLicenceRefusal() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // as the bank-card plugin action starts it
        Intent intent = new Intent(app, ScanCamera.class).putExtra("devcode", "YOUR_DEVCODE");
        ScanCamera scan = Robolectric.buildActivity(ScanCamera.class, intent).setup().get();
        SurfaceView surface = scan.findViewById(app.getResources().getIdentifier("surfaceViwe", "id", app.getPackageName()));
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        holder.emitSurfaceChanged(0, 1080, 1920);
        AppStart.idle(500);

        Camera camera = ReflectionHelpers.getField(scan, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] frame = cardFrame(size.width, size.height,
                (int) ReflectionHelpers.getField(scan, "roiLeft"), (int) ReflectionHelpers.getField(scan, "roiTop"),
                (int) ReflectionHelpers.getField(scan, "roiRight"), (int) ReflectionHelpers.getField(scan, "roiBottom"));
        shadowOf(camera).invokePreviewCallback(frame);
        shadowOf(camera).invokePreviewCallback(frame);
        AppStart.idle(500);

        // all four edges found; no licence file in the app, so the code reports -10401 and keeps scanning
        String prefix = app.getString(app.getResources().getIdentifier("toast_code", "string", app.getPackageName()));
        assertEquals(prefix + "-10401", ShadowToast.getTextOfLatestToast());
        assertFalse(scan.isFinishing());

        // the bank lookup the plugin runs on a scanned number is refused the same way
        String[] info = new BankCardRecogUtils(app).recognizeImage("YOUR_DEVCODE", "6222021234567890128");
        assertEquals("-1", info[0]);
        assertEquals(prefix + "-10401", info[1]);
    }

    @Test
    public void backKeyStopsTheFocusTimer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ScanCamera.class).putExtra("devcode", "YOUR_DEVCODE");
        ScanCamera scan = Robolectric.buildActivity(ScanCamera.class, intent).setup().get();
        assertNotNull(ReflectionHelpers.getField(scan, "focusTimer"));

        scan.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertTrue(scan.isFinishing());
        assertNull(ReflectionHelpers.getField(scan, "focusTimer"));
    }

    @Test
    public void unspacedSixteenDigitNumberIsShownInGroupsOfFour() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a recognized number handed to the result screen without spaces
        Intent intent = new Intent(app, ShowResult.class).putExtra("Success", 2)
                .putExtra("CardNum", "6222021234567890").putExtra("devcode", "YOUR_DEVCODE");
        ShowResult result = Robolectric.buildActivity(ShowResult.class, intent).setup().get();

        assertEquals("6222", field(result, "num1_show").getText().toString());
        assertEquals("7890", field(result, "num4_show").getText().toString());
        assertEquals(View.GONE, field(result, "num5_show").getVisibility());
    }

    private static EditText field(Activity activity, String name) {
        return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }
}
