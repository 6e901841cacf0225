/*
 * Requests a media scan of one file. scan stores the path and MIME type and connects, and
 * ScanClient performs the scan once connected by reading these package-visible fields.
 */
package com.garrador.util;

import android.content.Context;
import android.media.MediaScannerConnection;

public class MediaScanner {

    MediaScannerConnection connection;
	private ScanClient listener;
	String path;
	String mimeType;
	String[] extraPaths;

    public MediaScanner(Context context)
    {
        if(listener == null)
           listener = new ScanClient(this);
        if(connection == null)
           connection = new MediaScannerConnection(context, listener);
    }

    public final void scan(String filePath, String fileMimeType)
    {
       path = filePath;
       mimeType = fileMimeType;
       connection.connect();
    }
}
