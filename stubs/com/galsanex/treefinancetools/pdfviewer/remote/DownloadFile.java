/*
 * Stand-in for PdfViewPager's remote DownloadFile contract: the listener that receives the
 * downloaded file's destination path, a failure, or byte progress.
 */
package com.galsanex.treefinancetools.pdfviewer.remote;

public interface DownloadFile {

    void download(String url, String destinationPath);

    interface Listener {
        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        void onProgressUpdate(int progress, int total);
    }
}
