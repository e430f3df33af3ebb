/*
 * Applies app detail results on the handler's thread, fed by the response and error listeners, a
 * progress message and an EXIT_TOP_TASK message. Both load outcomes stop the loading animation and
 * reveal the scroll view and download bar. The error case disables the download button instead of
 * filling in data.
 */
package com.belsavio.zuan.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.belsavio.zuan.R;
import com.belsavio.zuan.response.AppInfoModel;

class AppDetailHandler extends Handler {
    final AppDetailActivity appDetailActivity;

    AppDetailHandler(AppDetailActivity appDetailActivity) {
        this.appDetailActivity = appDetailActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case BaseActivity.HANDLER_UPDATE:
                // msg.obj must be the parsed AppInfoModel, and initData runs before the views are
                // made visible.
                AppInfoModel app = (AppInfoModel)msg.obj;
                this.appDetailActivity.initData(app);
                this.appDetailActivity.cancelLoadingAnimation(this.appDetailActivity, R.id.img_loading_bg, R.id.appdetail_scrollview);
                this.appDetailActivity.mScrollView.setVisibility(View.VISIBLE);
                this.appDetailActivity.mViewDownload.setVisibility(View.VISIBLE);
                break;
            case BaseActivity.HANDLER_ERROR:
                this.appDetailActivity.cancelLoadingAnimation(this.appDetailActivity, R.id.img_loading_bg, R.id.appdetail_scrollview);
                this.appDetailActivity.mScrollView.setVisibility(View.VISIBLE);
                this.appDetailActivity.mViewDownload.setVisibility(View.VISIBLE);
                this.appDetailActivity.mBtnDownload.setEnabled(false);
                Toast.makeText(this.appDetailActivity.getApplicationContext(), R.string.tip_updateInfo_fail, Toast.LENGTH_LONG).show();
                break;
            // Any HANDLER_UPDATE_PROGRESS message marks the download finished; the message's
            // arguments are not read.
            case AppDetailActivity.HANDLER_UPDATE_PROGRESS:
                this.appDetailActivity.setDownloadStatus(AppDetailActivity.DOWNLOAD_STATUS_FINISHED);
                break;
            case AppDetailActivity.EXIT_TOP_TASK:
                // msg.obj must be a boxed Long, converted by toTimes before the tip is shown. The
                // service is then unbound and mBinder cleared, so later code finds no binder.
                long expireTime = this.appDetailActivity.toTimes((Long)msg.obj);
                this.appDetailActivity.experFinishedTip(expireTime);
                this.appDetailActivity.unbindService(this.appDetailActivity.mServiceConn);
                this.appDetailActivity.mBinder = null;
        }

    }
}
