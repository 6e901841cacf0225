/*
 * Stand-in for PdfViewPager's FileUtil: file name helpers for remote PDFs.
 */
package com.galsanex.treefinancetools.pdfviewer.util;

public class FileUtil {

    /** Last path segment of the URL, without query or fragment, e.g. ".../a/b.pdf?x=1" -> "b.pdf". */
    public static String extractFileNameFromURL(String url) {
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
