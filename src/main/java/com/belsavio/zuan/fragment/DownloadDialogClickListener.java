/*
 * Dialog button handler that dismisses the dialog and queues a download of the given URL on the
 * application-wide sDownloadMgr. The fragment's mDownloadListener receives the download callbacks.
 */
package com.belsavio.zuan.fragment;

import android.content.DialogInterface;

import com.belsavio.common.downloader.DownloadInfo;
import com.belsavio.zuan.BelsavioApplication;
import com.belsavio.zuan.R;

class DownloadDialogClickListener implements DialogInterface.OnClickListener {
    final BelsavioBaseFragment fragment;
    private final String downloadUrl;

    DownloadDialogClickListener(BelsavioBaseFragment fragment, String downloadUrl) {
        this.fragment = fragment;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        DownloadInfo info = new DownloadInfo();
        // The name is "0" followed by the current time in milliseconds, so a time of 123456 gives
        // "0123456"; clicks made in different milliseconds get different names.
        info.setName("0" + System.currentTimeMillis());
        info.setGroup(fragment.getString(R.string.action_check_update));
        info.setUrl(downloadUrl);
        BelsavioApplication.sDownloadMgr.addDownload(info, fragment.mDownloadListener);
    }
}
