package com.belsavio.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.belsavio.common.utils.LogUtil;

/**
 * Bound service that holds the state the monitor thread reads and writes: the watched package, the
 * entry time and the handler to notify. These fields are package-private so the binder and thread
 * can reach them directly.
 */
public class RunningService extends Service {

	private static final String TAG = RunningService.class.getName();
	/**
	 * Cleared by the monitor thread once the watched package leaves the foreground. After that the
	 * loop ends and nothing here sets it back.
	 */
	boolean running = true;
	Handler handler = null;
	private final IBinder binder = new RunningServiceBinder(this);

	// 每次用户进入检测应用的时候  记录进入时间  用来计算时长   
	long startTime = 0;

	String secondaryPackage = "";	//辅助包名  当应用有多个进程运行时 在另外一个进程从前台切换到后台 而不是在设置中切换出去   监测这个包名 一样  那么应用没有真正的切出去

	String watchedPackage = "";		//当前检测的应用包名 通过intent传递    当其他进程从后台切换到这个包名的前台   说明用户进入了这个应用

	@Override
	public IBinder onBind(Intent intent) {
		// Both names are read again on every bind. A missing extra leaves the field null, so
		// equals against it is false.
		watchedPackage = intent.getStringExtra("packagename");
		secondaryPackage = intent.getStringExtra("rrz_packagename");

		LogUtil.logWarn(TAG, "Service-------onBind~~~~~~~~~~~~~~~~" + System.currentTimeMillis());
		return binder;
	}

	@Override
	public void onCreate() {
		LogUtil.logWarn("TAG", "Service-------onCreate~~~~~~~~~~~~~~~~" + System.currentTimeMillis());
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		LogUtil.logWarn(TAG, "Service-------onDestroy~~~~~~~~~~~~~~~~" + System.currentTimeMillis());
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		LogUtil.logWarn(TAG, "Service-------onStart~~~~~~~~~~~~~~~~" + System.currentTimeMillis());
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtil.logWarn(TAG, "Service-------onStartCommand~~~~~~~~~~~~~~~~" + System.currentTimeMillis());
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		LogUtil.logWarn(TAG, "Service-------onUnbind~~~~~~~~~~~~~~~~" + System.currentTimeMillis());
		return super.onUnbind(intent);
	}
}
