package com.kaola.sdk;

import com.fenvetix.cloudbox.TestSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.fenvetix.cloudbox.AppStart;
import com.dravelin.garrador.GarraDorEngine;
import com.garrador.util.CameraHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LivenessTest {

    private ActivityController<MainActivity> controller;
    private MainActivity live;
    private Camera camera;
    private int width;
    private int height;

    @Before
    public void setUp() throws Exception {
        TestSession.fresh();
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 0;
        ShadowCamera.addCameraInfo(0, front);
        Application app = RuntimeEnvironment.getApplication();
        // as the face plugin action starts it
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        live = controller.get();
        SurfaceView surface = live.findViewById(app.getResources().getIdentifier("sfv_preview", "id", app.getPackageName()));
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        camera = ReflectionHelpers.getStaticField(CameraHelper.class, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        width = size.width;
        height = size.height;
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /** A gray room with one bright face box at (x, y), w x h in frame pixels. */
    private byte[] frame(int x, int y, int w, int h) {
        byte[] nv21 = new byte[width * height * 3 / 2];
        for (int r = 0; r < height; r++) {
            for (int c = 0; c < width; c++) {
                boolean face = c >= x && c < x + w && r >= y && r < y + h;
                nv21[r * width + c] = (byte) (face ? 200 : 90);
            }
        }
        java.util.Arrays.fill(nv21, width * height, nv21.length, (byte) 128);
        return nv21;
    }

    private void show(byte[] frame) throws InterruptedException {
        shadowOf(camera).invokePreviewCallback(frame);
        AppStart.idle(250);
    }

    private Bundle result() {
        assertTrue(live.isFinishing());
        Intent data = shadowOf(live).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(live).getResultCode());
        return data.getBundleExtra("result");
    }

    @Test
    public void stillThenShakingFacePasses() throws Exception {
        // the 640x480 preview is scaled to the engine's 480x640: sizes that land on whole 8-pixel cells
        int w = 224;
        int h = 240;
        for (int i = 0; i < 16 && !live.isFinishing(); i++) {
            show(frame(192, 128, w, h));
        }
        // shake the head: the face moves sideways and turns (its width changes)
        for (int i = 0; i < 24 && !live.isFinishing(); i++) {
            int dx = (i % 2 == 0 ? -1 : 1) * 64;
            int dw = (i % 2 == 0 ? 32 : 0);
            show(frame(192 + dx, 128, w + dw, h));
        }
        Bundle result = result();
        assertTrue(result.getBoolean("isLivePassed"));
        byte[] spree = result.getByteArray("spree");
        assertNotNull(spree);
        assertNotNull(BitmapFactory.decodeByteArray(spree, 0, spree.length));
    }

    @Test
    public void flatPhotoMovedSidewaysFailsTheDepthCheck() throws Exception {
        for (int i = 0; i < 16 && !live.isFinishing(); i++) {
            show(frame(192, 128, 224, 240));
        }
        // a photo moved from side to side: the face moves but never turns (same width)
        for (int i = 0; i < 24 && !live.isFinishing(); i++) {
            show(frame(192 + (i % 2 == 0 ? -1 : 1) * 64, 128, 224, 240));
        }
        assertFalse(result().getBoolean("isLivePassed"));
        assertTrue(AppStart.texts(live.getWindow().getDecorView()).contains(GarraDorEngine.MESSAGES[12]));
    }
}
