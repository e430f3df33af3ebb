/*
 * Listens for DownloadManager completion broadcasts that concern the one download AppDownloader
 * saved under "cp_app_download_id". On success it clears the saved id, unregisters itself, sends
 * message 101 to the downloader's handler and starts installing the file. Any other outcome for
 * that id only unregisters it. Broadcasts for other downloads are ignored and leave it registered.
 */
package com.belsavio.common.downloader;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.belsavio.zuan.BelsavioConfig;

import java.io.File;

class DownloadCompleteReceiver extends BroadcastReceiver{

    final AppDownloader downloader;

    DownloadCompleteReceiver(AppDownloader downloader) {
        super();
        this.downloader = downloader;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // A broadcast without the id extra reads as 0.
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID,0);
        long savedId = BelsavioConfig.GPreFManager.getLong("cp_app_download_id");
        if(downloadId == savedId
                && downloader.queryStatus(downloader.downloadManager, savedId)==DownloadManager.STATUS_SUCCESSFUL) {

            // Cleared before installing, so a later startDownload does not remove this finished
            // download and its file through DownloadManager.
            BelsavioConfig.GPreFManager.remove("cp_app_download_id");

            context.unregisterReceiver(downloader.receiver);

            if(downloader.handler != null) {
                downloader.handler.sendEmptyMessage(101);
            }

            // Rebuilds the destination path from the external storage root, "RRZ/app" and the file
            // name AppDownloader derived from the URL.
            StringBuilder apkPath = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath())
                    .append(File.separator)
                    .append("RRZ/app")
                    .append(File.separator)
                    .append(downloader.fileName);

            downloader.installApk(context, apkPath.toString());
        } else if(downloadId == savedId) {
            // failed or removed: nothing more comes for this download
            context.unregisterReceiver(downloader.receiver);
        }
    }
}
