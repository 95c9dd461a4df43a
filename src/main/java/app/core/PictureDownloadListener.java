/*
 * Handles a dialog button press by asking the system download service to save url into the shared
 * Pictures directory under fileName.
 */
package app.core;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbym;

public final class PictureDownloadListener implements DialogInterface.OnClickListener {
    public final zzbym host;
    public final String url;
    public final String fileName;

    public PictureDownloadListener(zzbym host, String url, String fileName) {
        this.host = host;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        final DownloadManager downloadManager = (DownloadManager) host.d.getSystemService(Context.DOWNLOAD_SERVICE);
        try {
            String url = this.url;
            String filename = this.fileName;
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // This call throws IllegalStateException when external storage is unavailable or the
            // directory cannot be created, which the catch below handles.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, filename);
            com.google.android.gms.ads.internal.zzt.zzc();
            request.allowScanningByMediaScanner();
            // 1 is VISIBILITY_VISIBLE_NOTIFY_COMPLETED, so the notification stays visible during
            // and after the download.
            request.setNotificationVisibility(1);
            downloadManager.enqueue(request);
        } catch (IllegalStateException e) {
            // Failures reach host.b as a message, and no download is enqueued then.
            host.b("Could not store picture.");
        }
    }
}
