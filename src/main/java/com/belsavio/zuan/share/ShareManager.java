/*
 * Lazily created singleton that starts shares and stores share text. share packs its arguments
 * into a ShareContent and passes it to ShareSender along with the caller's target and filter.
 * saveText writes the text to the app's private SharedPreferences, and loadText reads share data
 * back through ShareUtils.
 */
package com.belsavio.zuan.share;

import android.content.Context;
import android.content.SharedPreferences;

import com.belsavio.zuan.AppConstants;
import com.belsavio.zuan.PrefKeyHelper;

public class ShareManager {
	
	static ShareManager instance ;
	
	/**
	 * The context is not used; the first call creates the instance and later calls return it.
	 */
	public static ShareManager getInstance(Context context) {
		
		if(instance == null){
			instance = new ShareManager();
		}
		return instance;
		
	}
	
	private ShareContent buildContent(String title, String summary, String path, String jumpTo){
		ShareContent content = new ShareContent();
		content.setTitle(title);
		content.setSummary(summary);
		content.setPath(path);
		content.setJumpTo(jumpTo);
		return content;
		
	}
	
	public void share(Context context, int where, String summary, String path, String jumpTo, int[]filter){
		// The summary is passed as both the title and the summary of the content.
		ShareContent content = buildContent(summary, summary, path, jumpTo);
		// The fixed true and 0 arguments are passed to ShareSender together with the caller's
		// target and filter.
		ShareSender.getInstance(context).share(content, where, true, 0, filter);
		
	}
	
	/** 存储分享文本 */
	public void saveText(String text, Context context){
		SharedPreferences pref = context.getSharedPreferences(AppConstants.PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(PrefKeyHelper.getKey(""), text);
		// commit writes synchronously on the calling thread before returning.
		editor.commit();
	}
	
	/** 获取分享文本 */
	public String loadText(Context context){
		return ShareUtils.getShareText(ShareUtils.readShareData(context, ""));
	}
}
