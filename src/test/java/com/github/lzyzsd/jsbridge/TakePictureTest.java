package com.github.lzyzsd.jsbridge;

import com.fenvetix.cloudbox.TestSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import com.fenvetix.cloudbox.AppStart;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class TakePictureTest {

    private Application app;
    private final String[] answer = new String[1];

    @Before
    public void setUp() throws Exception {
        TestSession.fresh();
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** The H5 page's photo request, as the bridge hands it to the handler; returns the screen it opens. */
    private BridgeActivity takePicture() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        new TakePicture().a(new CallBackFunction() {
            @Override
            public void a(String data) {
                answer[0] = data;
            }
        }, page);
        Intent open = shadowOf(page).getNextStartedActivity();
        return Robolectric.buildActivity(BridgeActivity.class, open).setup().get();
    }

    @Test
    public void photoFromTheCameraComesBackScaledAsBase64() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // backing out of the camera app answers the page with an error
        BridgeActivity cancelled = takePicture();
        shadowOf(cancelled).receiveResult(shadowOf(cancelled).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        AppStart.idle(250);
        assertTrue(cancelled.isFinishing());
        assertTrue(new JSONObject(answer[0]).has("error"));

        BridgeActivity bridge = takePicture();

        // the camera app writes a 1000x500 photo to the provider Uri it was given
        Intent capture = shadowOf(bridge).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.github.lzyzsd.jsbridge.lklforxbhfileprovider", out.getAuthority());
        Bitmap photo = Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (OutputStream stream = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), out.getLastPathSegment()))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        shadowOf(bridge).receiveResult(capture, Activity.RESULT_OK, null);
        AppStart.idle(250);

        assertTrue(bridge.isFinishing());
        assertNotNull(answer[0]);
        byte[] jpeg = Base64.decode(new JSONObject(answer[0]).getString("photo_base64"), Base64.DEFAULT);
        Bitmap sent = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(200, sent.getWidth());
        assertEquals(100, sent.getHeight());
    }

    @Test
    public void refusedPermissionClosesWithoutAnswer() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BridgeActivity bridge = takePicture();
        bridge.onRequestPermissionsResult(shadowOf(bridge).getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {-1, -1});
        AppStart.idle(250);

        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertTrue(bridge.isFinishing());
        assertEquals(null, answer[0]);
    }
}
