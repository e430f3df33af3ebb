/*
 * Sets up process-wide services when the application starts. It publishes the application context
 * in a static field, initialises the slide-show image loader and registers push messaging with its
 * handler. It then configures the shared download manager with a download folder, three threads
 * and plain file naming. Startup fails with an error if that folder cannot be created.
 */
package com.belsavio.zuan;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.belsavio.common.downloader.DownloadBuilder;
import com.belsavio.common.downloader.DownloadManager2;
import com.belsavio.common.downloader.PlainNameGenerator;
import com.belsavio.common.views.SlideShowView;
import com.belsavio.zuan.ui.activity.FeedbackActivity;
import com.umeng.fb.g.b;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;

import java.io.File;

public class BelsavioApplication extends Application {

	
	public static DownloadManager2 sDownloadMgr;
	/**
	 * Holds the application context once onCreate has run; it is null before then.
	 */
	public static Context CONTEXT;
	UmengMessageHandler mMessageHandler = new PushMessageHandler(this); 


	@Override
	public void onCreate() {

		CONTEXT = getApplicationContext();
		SlideShowView.initImageLoader(this);
		sDownloadMgr = DownloadManager2.getInstance();
		b.a(this).a(FeedbackActivity.class, true);
		PushAgent pushAgent = PushAgent.getInstance(getApplicationContext());
		pushAgent.enable();
		PushAgent.getInstance(getApplicationContext()).onAppStart();
		pushAgent.setMessageHandler(mMessageHandler);
        DownloadBuilder builder = new DownloadBuilder(this);
        
		String downloadDir;
		// Uses <external storage>/rrz/Download when external storage is mounted; otherwise it uses
		// rrz/Download under the parent of the app's internal files directory.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
			downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ File.separator + "rrz" + File.separator + "Download";
		}else{
			downloadDir = getFilesDir().getParent()
					+ File.separator + "rrz" + File.separator + "Download";
		}
		
		File dir = new File(downloadDir);
		if (!dir.isDirectory()){
			if(!dir.mkdirs()){
				throw new IllegalAccessError(" cannot create download folder");
			}
		}

        builder.setDownloadDir(downloadDir);
        builder.setThreadCount(3);
        builder.setResolver( new PlainNameGenerator());
        sDownloadMgr.init(builder.getConfig());
		super.onCreate();
	}

   

}
