/*
 * Links AppDetailActivity to a bound service. On connect it stores the RunningServiceBinder, gives
 * it the activity's handler so the binder can post to it, records the start time in milliseconds
 * and starts the binder's monitor.
 */
package com.belsavio.zuan.ui.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.belsavio.common.service.RunningServiceBinder;
import com.belsavio.common.utils.LogUtil;

class AppDetailServiceConnection implements ServiceConnection {
    final AppDetailActivity appDetailActivity;

    AppDetailServiceConnection(AppDetailActivity appDetailActivity) {
        this.appDetailActivity = appDetailActivity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast holds only when the service runs in the same process and returns this binder
        // type.
        this.appDetailActivity.mBinder = (RunningServiceBinder)service;
        this.appDetailActivity.mBinder.setHandler(this.appDetailActivity.mHandler);
        this.appDetailActivity.mBinder.setStartTime(System.currentTimeMillis());
        this.appDetailActivity.mBinder.monitor.start();
        LogUtil.logWarn("TAG", "Activity-------onServiceConnected ServiceConnection --->" + this.appDetailActivity.mBinder.isRunning());
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // On disconnect only the connection reference is dropped; mBinder stays set.
        this.appDetailActivity.mServiceConn = null;
        LogUtil.logDebug(AppDetailActivity.TAG, "onServiceDisconnected : Acitivty --->" + String.valueOf(this.appDetailActivity.mServiceConn));
    }
}
