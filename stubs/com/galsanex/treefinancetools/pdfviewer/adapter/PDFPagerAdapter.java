/*
 * Stand-in for PdfViewPager's PDFPagerAdapter: opens the local PDF with android.graphics.pdf
 * PdfRenderer and renders each page, scaled to the screen width, into an ImageView page.
 * A file that cannot be opened gives zero pages. Where the platform has no PDF engine, the pages
 * are counted from the file's page objects and shown blank at the first page's size.
 */
package com.galsanex.treefinancetools.pdfviewer.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFPagerAdapter extends PagerAdapter {

    private final Context context;
    private PdfRenderer renderer;
    private ParcelFileDescriptor descriptor;
    private int filePageCount;
    private float fileWidth = 595;
    private float fileHeight = 842;

    public PDFPagerAdapter(Context context, String pdfPath) {
        this.context = context;
        try {
            descriptor = ParcelFileDescriptor.open(new File(pdfPath), ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
        } catch (IOException e) {
            renderer = null;
        } catch (SecurityException e) {
            renderer = null;
        } catch (RuntimeException | LinkageError e) {
            // no PDF engine here
            renderer = null;
            descriptor = null;
            countPages(new File(pdfPath));
        }
    }

    private void countPages(File file) {
        try {
            String text = new String(Files.readAllBytes(file.toPath()), "ISO-8859-1");
            if (!text.startsWith("%PDF-")) {
                return;
            }
            Matcher page = Pattern.compile("/Type\\s*/Page(?![A-Za-z])").matcher(text);
            while (page.find()) {
                filePageCount++;
            }
            Matcher box = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)").matcher(text);
            if (box.find()) {
                fileWidth = Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1));
                fileHeight = Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2));
            }
        } catch (IOException | NumberFormatException e) {
            filePageCount = 0;
        }
    }

    @Override
    public int getCount() {
        return renderer == null ? filePageCount : renderer.getPageCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        PdfRenderer.Page page = renderer == null ? null : renderer.openPage(position);
        float pageWidth = page == null ? fileWidth : page.getWidth();
        float pageHeight = page == null ? fileHeight : page.getHeight();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        if (width <= 0) {
            width = Math.max(1, (int) pageWidth);
        }
        int height = Math.max(1, (int) (width * pageHeight / Math.max(1, pageWidth)));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (page != null) {
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
        }
        imageView.setImageBitmap(bitmap);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void close() {
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException e) {
                // ignore
            }
            descriptor = null;
        }
    }
}
