/*
 * Receives download callbacks for a BelsavioBaseFragment and mirrors them in a notification built
 * from the fragment's mBuilder and posted through mManager under mNotificationId. onStart calls
 * initNotification before progress or finish use the builder. onProgress posts a speed and
 * percentage line. onFinish marks completion, calls install on the downloaded file and tells
 * sDownloadMgr the download is finished. When the fragment has no activity, progress and finish go
 * to downloadFailed instead, and onError always does.
 */
package com.belsavio.zuan.fragment;

import android.app.Notification;
import android.widget.Toast;

import com.belsavio.common.downloader.DownloadInfo;
import com.belsavio.common.downloader.DownloadListener;
import com.belsavio.common.utils.LogUtil;
import com.belsavio.zuan.BelsavioApplication;
import com.belsavio.zuan.R;

class FragmentDownloadListener implements DownloadListener {
    final BelsavioBaseFragment fragment;

    FragmentDownloadListener(BelsavioBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart(DownloadInfo info) {
        // Without an activity, both initNotification and the toast are skipped, and the start is
        // only logged.
        if(fragment.getActivity() == null){
            LogUtil.logDebug(BelsavioBaseFragment.TAG, "-onDownloadStart-downloadFailed--");
        }else{
            fragment.initNotification();
            Toast.makeText(fragment.getActivity(), R.string.toast_download_start,
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPause(DownloadInfo info) {
        // nothing
    }

    @Override
    public void onResume(DownloadInfo info) {
        // nothing
    }

    @Override
    public void onProgress(DownloadInfo info, long length,long times) {
        if (fragment.getActivity() == null) {
            LogUtil.logDebug(BelsavioBaseFragment.TAG, "-onDownloadUpdated-downloadFailed--");
            // A detached fragment turns the next progress callback into a failure, so the download
            // is not followed without a screen.
            fragment.downloadFailed(info);
        }else{
            // Multiplying by 100 before dividing keeps integer precision: 512 of 2048 bytes gives
            // 51200 / 2048 = 25.
            int progress = (int) (info.getDownloadedBytes() * 100
                    / info.getTotalBytes());
            // times is divided by 1024 and labelled KB/S, so 204800 shows as "200KB/S".
            fragment.mBuilder.setContentText((times/1024) + "KB/S   "  + fragment.getString(R.string.state_download_progress) + progress + "%");
            fragment.mBuilder.setProgress(100, progress, false);
            Notification n = fragment.mBuilder.build();
            // FLAG_NO_CLEAR keeps the progress notification from being removed by clear-all while
            // the download runs.
            n.flags |= Notification.FLAG_NO_CLEAR;
            fragment.mManager.notify(fragment.mNotificationId, n);
        }
    }

    @Override
    public void onCancel(DownloadInfo info) {
        // nothing
    }

    @Override
    public void onError(DownloadInfo info) {
        fragment.downloadFailed(info);
        if(fragment.getActivity() != null){
            Toast.makeText(fragment.getActivity(), R.string.toast_download_cancel,
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFinish(DownloadInfo info) {
        if(fragment.getActivity() == null){
            fragment.downloadFailed(info);
        }else{
            fragment.mBuilder.setContentText(fragment.getString(R.string.state_download_ok));
            fragment.mBuilder.setProgress(100, 100, false);

            fragment.install(fragment.getActivity(), info.getFilePath());
            Notification notification = fragment.mBuilder.build();
            // Sound, vibration and lights are added only to the final notification, so progress
            // updates stay silent.
            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            notification.defaults |= Notification.DEFAULT_LIGHTS;
            // With both flags set, clear-all leaves the notification in place, but tapping it
            // dismisses it.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.flags |= Notification.FLAG_NO_CLEAR;
            fragment.mManager.notify(fragment.mNotificationId, notification);

            // finishDownload runs only when an activity exists; on the detached path the info goes
            // to downloadFailed instead.
            BelsavioApplication.sDownloadMgr.finishDownload(info);
            Toast.makeText(fragment.getActivity(), R.string.state_download_ok,
                    Toast.LENGTH_LONG).show();
        }
    }

}
