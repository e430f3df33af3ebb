/*
 * Application-wide singleton that lists share targets as ids 1 to 6. It keeps only the application
 * context, so it never holds an activity. getItems filters ids to that range, keeping order and
 * duplicates, and getIcon returns the same system share icon for every id.
 */
package com.belsavio.zuan.share;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/** 分享平台列表，编号1到6 */
public class ShareItemProvider {
	private static ShareItemProvider instance;
	private final Context context;

	private ShareItemProvider(Context context) {
		this.context = context;
	}

	public static ShareItemProvider getInstance(Context context) {
		if (instance == null) {
			instance = new ShareItemProvider(context.getApplicationContext());
		}
		return instance;
	}

	/** ids为空时返回全部平台 */
	public List<Integer> getItems(int[] ids) {
		// Only null selects every platform; an empty array gives an empty list, and {0, 3, 3, 9}
		// gives [3, 3].
		if (ids == null) {
			ids = new int[] { 1, 2, 3, 4, 5, 6 };
		}
		List<Integer> items = new ArrayList<Integer>();
		for (int id : ids) {
			if (id >= 1 && id <= 6) {
				items.add(id);
			}
		}
		return items;
	}

	public Drawable getIcon(int id) {
		return context.getResources().getDrawable(android.R.drawable.ic_menu_share);
	}
}
