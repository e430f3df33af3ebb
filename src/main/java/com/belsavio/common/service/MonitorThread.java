package com.belsavio.common.service;

import android.os.Message;

import com.belsavio.common.utils.LogUtil;

/**
 * Polls the foreground process once a second while the service's running flag is set.
 */
class MonitorThread extends Thread{

	final RunningServiceBinder binder;
	MonitorThread(RunningServiceBinder binder) {
		this.binder = binder;
	}
	@Override
	public void run() {
		super.run();
		try {
			while (binder.isRunning()) {
				Thread.sleep(1000);
				String currentProcessName = binder.getForegroundProcessName();
				LogUtil.logWarn("TAG", "RunningService : Thread run ---> " + currentProcessName);
				if (currentProcessName != null && currentProcessName.equals(binder.service.watchedPackage)) {
					//正确执行循环检测
					LogUtil.logWarn("TAG", "RunningService : myService ---> 开始进入了应用    开始时间 = " + binder.currentTime());
				}else{
					// Any other foreground process ends the loop, even when the secondary package
					// suppresses the message.
					binder.service.running = false;
					long endTime = System.currentTimeMillis();
					// Elapsed milliseconds since entry. For example, a start of 10000 and an end
					// of 25000 give 15000.
					long useTime = endTime - binder.service.startTime;
					if (currentProcessName != null && currentProcessName.equals(binder.service.secondaryPackage)) {
						// 辅助包名在前台，应用没有真正切出去，不发送消息
					}else{
						Message msg = new Message();
						msg.what = 1001;
						msg.obj = useTime;
						// The handler must have been set through setHandler before an exit is
						// seen.
						binder.service.handler.sendMessage(msg);						
						LogUtil.logWarn("TAG", "RunningService : myService ---> 退出了应用     结束时间 = " + binder.currentTime());
					}
					binder.service.startTime = 0;
				}
			} 
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		LogUtil.logWarn("TAG", "执行完毕");
	}
}
