/*
 * Downloads an APK through the system DownloadManager and installs it once it is done. The
 * constructor derives the file name and registers a DownloadCompleteReceiver, which reads this
 * object's downloadManager, receiver, handler and fileName. startDownload then enqueues the
 * request and stores its id under "cp_app_download_id", the key the receiver matches completion
 * broadcasts against. The receiver must stay registered until that download ends, so startDownload
 * unregisters it only when it returns early.
 */
package com.belsavio.common.downloader;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.BelsavioManager;
import com.belsavio.zuan.R;

import java.io.File;

public class AppDownloader {

    private String url;
    private String title;
    private String description;
    private Context context;
    Handler handler;

    String fileName;

    DownloadManager downloadManager;
    DownloadCompleteReceiver receiver;

	/**
	 * 
	 * @param context 上下文
	 * @param url 下载链接
	 * @param title 通知栏标题
	 * @param description 通知栏显示内容
	 * @param handler 回掉通知Handler
	 */
    public AppDownloader(Context context, String url, String title, String description, Handler handler) {
        this.context = context;
        this.url = url;
        this.title = title;
        this.description = description;
        this.handler = handler;

        // The file name is the last segment after '/', so ".../files/app.apk" gives "app.apk"; a
        // query string stays part of the name.
        String[] cutter = url.split("/");
        fileName = cutter[cutter.length-1];

        downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);

        // Registered once per instance; it is released either by startDownload when there is no
        // network or by the receiver when the saved download ends.
        receiver = new DownloadCompleteReceiver(this);
        context.registerReceiver(receiver,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Returns the COLUMN_STATUS value for the given id, or -1 when the query yields no row, such
     * as after the download was removed; the cursor is closed in every case.
     */
    public int queryStatus(DownloadManager downloadManager,long downloadId) {
        int status = -1;

        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = null;
        try {
            cursor = downloadManager.query(query);
            if(cursor!=null&&cursor.moveToFirst()) {
                status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            if(cursor!=null) {
                cursor.close();
            }
        }

        return status;
    }

    public void startDownload() {

        // With no network nothing is enqueued, so no completion broadcast will arrive to release
        // the receiver registered in the constructor; it is unregistered here instead.
        if (!BelsavioManager.getInstance().isNetAvailable(context)) {
			Toast.makeText(this.context, R.string.init_net_prompt, Toast.LENGTH_LONG).show();
			context.unregisterReceiver(receiver);
			return ;
		}

        //remove the exists one if exists
        long savedId = BelsavioConfig.GPreFManager.getLong("cp_app_download_id");
        // -1 is treated as no saved download; otherwise the earlier download is removed so that
        // only one app download is tracked under the key.
        if(savedId!=-1) {
            downloadManager.remove(savedId);
            BelsavioConfig.GPreFManager.remove("cp_app_download_id");
        }

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setDescription(description);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setVisibleInDownloadsUi(false);

        // The folder is created up front because DownloadManager writes to this exact file URI;
        // the mkdirs result is not checked.
        File file = Environment.getExternalStoragePublicDirectory("RRZ/app");
        if(!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        request.setDestinationUri(Uri.fromFile(new File(file, fileName)));
        // The MIME type is looked up from the URL's file extension; an unknown extension yields
        // null.
        request.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url)));

        long downloadId = downloadManager.enqueue(request);
        // Stored after enqueue so the receiver can recognise the completion broadcast for this id.
        BelsavioConfig.GPreFManager.putLong("cp_app_download_id", downloadId);
    }

    /**
     * Opens the package installer through the stored context only when the file exists, is a
     * regular file and is non-empty, and returns true; otherwise it returns false and launches
     * nothing. NEW_TASK is needed because the call can come from a non-Activity context such as
     * the receiver.
     */
    public boolean installApk(Context context, String apkPath){
        boolean result = false;
        Uri uri = null;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File apkFile = new File(apkPath);
        if (apkFile != null && apkFile.length() > 0 && apkFile.exists() && apkFile.isFile()) {
            uri = Uri.parse("file://" + apkPath);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
            result = true;
        }
        return result;
    }
}
