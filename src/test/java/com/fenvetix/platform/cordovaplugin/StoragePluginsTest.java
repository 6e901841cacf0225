package com.fenvetix.platform.cordovaplugin;

import com.fenvetix.cloudbox.TestSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Base64;

import com.fenvetix.cloudbox.AppStart;
import com.fenvetix.foundation.cordova.cordova.CallbackContext;
import com.fenvetix.foundation.cordova.cordova.PluginResult;
import com.fenvetix.platform.common.PackageFileManager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** Plugins that keep data for the page: Cache, DB, SaveInfo, FileHandle, QrCode. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoragePluginsTest {
    private WebPage page;

    @Before
    public void setUp() throws Exception {
        TestSession.fresh();
        WebPage.signIn("{\"Mobile\":\"13800000001\",\"UserName\":\"张店主\"}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        page = WebPage.open("file:///android_asset/www/index.html");
    }

    /** put then get returns the value; keys are per user unless the page passes false. */
    @Test
    public void cachePutThenGet() throws Exception {
        assertEquals(PluginResult.Status.OK.ordinal(),
                WebPage.last(page.exec("Cache", "put", "[\"token\",\"v1\"]")).getStatus());
        assertEquals("v1", WebPage.message(page.exec("Cache", "get", "[\"token\",\"none\"]")));
        assertEquals("none", WebPage.message(page.exec("Cache", "get", "[\"token\",\"none\",false]")));
        page.exec("Cache", "put", "[\"shared\",\"v2\",false]");
        assertEquals("v2", WebPage.message(page.exec("Cache", "get", "[\"shared\",\"\",false]")));
    }

    /** exec runs the page's SQL with bound values; select returns the rows as JSON. */
    @Test
    public void dbExecThenSelect() throws Exception {
        page.exec("DB", "exec", "[\"CREATE TABLE IF NOT EXISTS web_note (k TEXT, v TEXT)\",[]]");
        assertEquals("true", WebPage.message(
                page.exec("DB", "exec", "[\"INSERT INTO web_note VALUES (?,?)\",[\"a\",\"它's\"]]")));
        JSONArray rows = new JSONArray(WebPage.message(
                page.exec("DB", "select", "[\"SELECT v FROM web_note WHERE k=?\",[\"a\"]]")));
        assertEquals(1, rows.length());
        assertEquals("它's", rows.getJSONObject(0).getString("v"));
        assertEquals(PluginResult.Status.JSON_EXCEPTION.ordinal(),
                WebPage.last(page.exec("DB", "select", "[\"SELECT 1\"]")).getStatus());
    }

    /** Typed values come back with their type; raw get has a default; short args are refused. */
    @Test
    public void saveInfoSetThenGet() throws Exception {
        page.exec("SaveInfo", "setValue", "[\"amount\",\"LONG\",9007199254740993]");
        assertEquals("9007199254740993", WebPage.message(page.exec("SaveInfo", "getValue", "[\"amount\",\"long\"]")));
        page.exec("SaveInfo", "setValue", "[\"on\",\"BOOLEAN\",true]");
        assertEquals("true", WebPage.message(page.exec("SaveInfo", "getValue", "[\"on\",\"BOOLEAN\"]")));
        page.exec("SaveInfo", "set", "[\"lang\",\"zh\"]");
        assertEquals("zh", WebPage.message(page.exec("SaveInfo", "get", "[\"lang\",\"en\"]")));
        assertEquals("en", WebPage.message(page.exec("SaveInfo", "get", "[\"other\",\"en\"]")));
        CallbackContext shortArgs = page.exec("SaveInfo", "setValue", "[\"amount\",\"INT\"]");
        assertEquals(PluginResult.Status.ERROR.ordinal(), WebPage.last(shortArgs).getStatus());
        assertEquals("参数长度错误", new JSONObject(WebPage.message(shortArgs)).getString("reason"));
    }

    /** Files of the web root: exists as base64, read, delete; paths outside the web root are refused. */
    @Test
    public void fileHandleInsideWebRootOnly() throws Exception {
        String base = PackageFileManager.getInstance().getBasePath();
        File image = write(new File(base, "images/logo.png"), "PNGDATA");
        File outside = write(new File(base, "../secret.txt"), "secret");

        CallbackContext exist = page.exec("FileHandle", "fileExist", "[\"images/logo.png\"]");
        AppStart.idle(500);
        JSONObject found = new JSONObject(WebPage.message(exist));
        assertEquals(image.getAbsolutePath(), new File(found.getString("path")).getAbsolutePath());
        assertEquals("PNGDATA", new String(Base64.decode(found.getString("base64").substring(23), 0)));

        CallbackContext read = page.exec("FileHandle", "readFile", "[" + JSONObject.quote(image.getAbsolutePath()) + "]");
        AppStart.idle(500);
        assertEquals("PNGDATA", WebPage.message(read));
        CallbackContext readOutside = page.exec("FileHandle", "readFile", "[" + JSONObject.quote(outside.getAbsolutePath()) + "]");
        AppStart.idle(500);
        assertEquals(PluginResult.Status.ERROR.ordinal(), WebPage.last(readOutside).getStatus());

        CallbackContext refused = page.exec("FileHandle", "deleteFile", "[\"images/../../secret.txt\"]");
        assertEquals(PluginResult.Status.ERROR.ordinal(), WebPage.last(refused).getStatus());
        assertTrue(outside.exists());
        page.exec("FileHandle", "deleteFile", "[\"images/logo.png\"]");
        assertFalse(image.exists());
        // reading a file that is gone answers with an error
        CallbackContext missing = page.exec("FileHandle", "readFile", "[" + JSONObject.quote(image.getAbsolutePath()) + "]");
        AppStart.idle(500);
        assertEquals(PluginResult.Status.ERROR.ordinal(), WebPage.last(missing).getStatus());
    }

    /** generateQrCode gives a QR image of the text; voice setting per box; saveFile keeps the file name. */
    @Test
    public void qrCodeGenerateAndSave() throws Exception {
        String text = "https://pay.example/qr/M0001?amt=12.50";
        JSONObject result = new JSONObject(WebPage.message(
                page.exec("QrCode", "generateQrCode", "[" + JSONObject.quote(text) + ",3]")));
        byte[] jpeg = Base64.decode(result.getString("data").substring("data:image/jpeg;base64,".length()), 0);
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        assertEquals(text, new QRCodeReader().decode(binary).getText());

        assertEquals("3", WebPage.message(page.exec("QrCode", "getQrVoice", "[\"B1\"]")));
        page.exec("QrCode", "saveQrVoice", "[\"B1\",\"1\"]");
        assertEquals("1", WebPage.message(page.exec("QrCode", "getQrVoice", "[\"B1\"]")));
        assertEquals(PluginResult.Status.ERROR.ordinal(), WebPage.last(page.exec("QrCode", "getQrVoice", "[\"\"]")).getStatus());

        File source = write(new File(PackageFileManager.getInstance().getFileDirectory(), "qr/code.png"), "QR");
        assertEquals("保存成功", WebPage.message(page.exec("QrCode", "saveFile", "[\"qr/code.png\",0]")));
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "code.png");
        assertTrue(saved.exists());
        assertFalse(source.exists());
        // an absolute path (location 1) moves a public picture, but no private file of the app
        File picture = write(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/id.jpg"), "ID");
        page.exec("QrCode", "saveFile", "[" + JSONObject.quote(picture.getAbsolutePath()) + ",1]");
        assertTrue(new File(saved.getParentFile(), "id.jpg").exists());
        File secret = write(new File(PackageFileManager.getInstance().getFileDirectory(), "secret.txt"), "S");
        CallbackContext refused = page.exec("QrCode", "saveFile", "[" + JSONObject.quote(secret.getAbsolutePath()) + ",1]");
        assertEquals(PluginResult.Status.ERROR.ordinal(), WebPage.last(refused).getStatus());
        assertTrue(secret.exists());
    }

    private static File write(File file, String content) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes("UTF-8"));
        }
        return file.getCanonicalFile();
    }
}
