package com.belsavio.common.service;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Gives the bound client the service's fields and the monitor thread. Creating the binder does not
 * start the thread; the client has to start it.
 */
public class RunningServiceBinder extends Binder {

	final RunningService service;
	public Thread monitor = new MonitorThread(this);
	
	public RunningServiceBinder(RunningService service) {
		this.service = service;
	}
	
	public final boolean isRunning() {
		return service.running;
	}
	
	/**
	 * 获取前台APP的包名
	 */
	public String getForegroundProcessName(){
		String topPackageName = null;
		// From API 21 the foreground entry is chosen through the processState field, read by
		// reflection, instead of by list position. Returns null when no foreground entry has that
		// state.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Field processStateField = null;
			try {
				processStateField = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
			} catch (Exception e) {
				e.printStackTrace();
			}
			ActivityManager mActivityManager = (ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> processes = mActivityManager.getRunningAppProcesses();
			RunningAppProcessInfo currentInfo = null;
			for (RunningAppProcessInfo process : processes) {
				if (process.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					Integer state = null;
					try {
						state = processStateField.getInt(process);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// 2 为进程处于最顶层的状态
					if (state != null && state == 2) {
						currentInfo = process;
						break;
					}
				}
			}

			if (currentInfo != null) {
				// This is a process name. A secondary process carries a ":suffix" and will not
				// equal a plain package name.
				topPackageName = currentInfo.processName;
			}
		} else {
			ActivityManager mActivityManager = (ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE);
			// Below API 21 the first entry of the process list is taken as the foreground app.
			RunningAppProcessInfo foregroundInfo  = mActivityManager.getRunningAppProcesses().get(0);
			topPackageName = foregroundInfo.processName;
		}
		return topPackageName;
	}

	/**
	 * Reference point for the duration sent on exit. The monitor resets it to 0 after each exit.
	 */
	public void setStartTime(long startTime) {
		service.startTime = startTime;
	}

	public void setHandler(Handler handler) {
		service.handler = handler;
	}


	public long currentTime() {
		return System.currentTimeMillis();
	}

	public long getStartTime() {
		return service.startTime;
	}
	
}
