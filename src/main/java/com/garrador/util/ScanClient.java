/*
 * Receives MediaScannerConnection callbacks for one MediaScanner, issuing the pending scans when
 * connected and disconnecting when a scan completes.
 */
package com.garrador.util;

import android.media.MediaScannerConnection;
import android.net.Uri;

class ScanClient implements MediaScannerConnection.MediaScannerConnectionClient {

    final MediaScanner owner;

    ScanClient(MediaScanner scanner)
    {
        owner = scanner;
    }

    @Override
    public void onMediaScannerConnected()
    {
        if (owner.path != null)
        	owner.connection.scanFile(owner.path, owner.mimeType);
        if (owner.extraPaths != null) {
            for (String path : owner.extraPaths) {
            	owner.connection.scanFile(path, owner.mimeType);
			}
        }
        // Clearing the pending fields after queuing means a later connect without a new scan call
        // submits nothing.
        owner.path = null;
        owner.mimeType = null;
        owner.extraPaths = null;
    }

    @Override
    public void onScanCompleted(String scannedPath, Uri uri)
    {
        // Disconnects on the first completion reported, whichever queued path it belongs to.
        owner.connection.disconnect();
    }

}
