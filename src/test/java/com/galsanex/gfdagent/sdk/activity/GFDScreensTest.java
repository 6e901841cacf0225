package com.galsanex.gfdagent.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvetix.cloudbox.AppStart;
import com.galsanex.gfdagent.sdk.GFDAgentTest;
import com.galsanex.gfd_sdk.R;
import com.galsanex.gfdagent.sdk.GFDAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The SDK's settings, about and PDF screens. */
@RunWith(RobolectricTestRunner.class)
public class GFDScreensTest {

    private String base;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        host = GFDAgentTest.startSdk();
        base = StandInServer.baseUrl();
    }

    private static Intent started(Activity activity, Class<?> expected) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void settingsRowsOpenFaqProtocolAndAbout() throws Exception {
        GFDAgent.show(host, "13800000001");
        for (int i = 0; i < 40 && GFDAgent.getInstance().getLoginUserInfo() == null; i++) {
            AppStart.idle(250);
        }
        GFDHomeActivity home = Robolectric.buildActivity(GFDHomeActivity.class, started(host, GFDHomeActivity.class))
                .setup().get();
        AppStart.idle(500);
        home.findViewById(R.id.rbtn_mj).performClick();
        home.findViewById(R.id.ibtn_operation).performClick();
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class,
                started(home, UserSettingActivity.class)).setup().get();
        assertEquals("13800000001", ((TextView) settings.findViewById(R.id.tv_user_setting_phone)).getText().toString());

        settings.findViewById(R.id.llyt_cjwt).performClick();
        Intent faq = started(settings, GFDCordovaCommonActivity.class);
        assertEquals(base + "/gfd-h5/page/faq.html", faq.getStringExtra("cordova_load_url"));
        assertEquals(settings.getString(R.string.infocomp_user_setting_cjwt), faq.getStringExtra("cordova_title"));
        settings.findViewById(R.id.llyt_ysaq).performClick();
        assertEquals(base + "/gfd-h5/page/protocol/register.html",
                started(settings, GFDCordovaCommonActivity.class).getStringExtra("cordova_load_url"));

        settings.findViewById(R.id.llyt_gywm).performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, started(settings, AboutActivity.class))
                .setup().get();
        assertEquals(about.getString(R.string.infocomp_user_setting_gygfd),
                ((TextView) about.findViewById(R.id.tv_title)).getText().toString());
        about.findViewById(R.id.llyt_about).performClick();
        String contact = started(about, GFDCordovaCommonActivity.class).getStringExtra("cordova_load_url");
        assertTrue(contact, contact.contains("platform=android") && contact.contains("userId=G0000001"));
        about.findViewById(R.id.ibtn_back).performClick();
        assertTrue(about.isFinishing());
    }

    /** A small PDF with the given number of blank A4 pages. */
    private static byte[] pdf(int pages) throws Exception {
        List<String> objects = new ArrayList<String>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) {
            kids.append(3 + i).append(" 0 R ");
        }
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        for (int i = 0; i < pages; i++) {
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] >>");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("%PDF-1.4\n".getBytes("US-ASCII"));
        List<Integer> offsets = new ArrayList<Integer>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.size());
            out.write(((i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n").getBytes("US-ASCII"));
        }
        int xref = out.size();
        StringBuilder tail = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            tail.append(String.format("%010d 00000 n \n", offset));
        }
        tail.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        out.write(tail.toString().getBytes("US-ASCII"));
        return out.toByteArray();
    }

    private PDFActivity openPdf(String url) throws Exception {
        Intent intent = new Intent(host, PDFActivity.class).putExtra("pdfUrl", url).putExtra("pdfTitle", "借款合同");
        PDFActivity page = Robolectric.buildActivity(PDFActivity.class, intent).setup().get();
        for (int i = 0; i < 40 && ((ViewGroup) page.findViewById(R.id.remote_pdf_root)).findViewById(R.id.tf_pdfViewPager) == null
                && !page.isFinishing(); i++) {
            AppStart.idle(250);
        }
        return page;
    }

    @Test
    public void pdfPageDownloadsAndShowsTheContract() throws Exception {
        StandInServer.putFile("gfd/contract.pdf", pdf(2));
        PDFActivity page = openPdf(base + "/files/gfd/contract.pdf");
        assertEquals("借款合同", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        ViewPager pager = page.findViewById(R.id.tf_pdfViewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(pager.getChildCount() > 0);
        assertTrue(StandInServer.requests().contains("GET /files/gfd/contract.pdf"));

        PDFActivity missing = openPdf(base + "/files/gfd/none.pdf");
        assertTrue(missing.isFinishing());
        assertEquals("加载失败，请重试。", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        assertTrue(openPdf(" ").isFinishing());
        assertEquals("加载失败，请重试。", ShadowToast.getTextOfLatestToast());
    }
}
