/*
 * Handles a tap on one slide-show page. It looks up the page's link in the owner's links array,
 * reports a click statistic through the owner, then opens either a named in-app activity or an ad
 * screen that receives the link as its URL. Positions are reduced modulo the array lengths, so
 * position 7 with five links uses links[2].
 */
package com.belsavio.common.views;

import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.request.BelsavioRequestBase;
import com.belsavio.zuan.ui.activity.AdIntroActivity;
import com.belsavio.zuan.ui.activity.H5AdActivity;

class ImageClickListener implements View.OnClickListener {
	
	/**
	 * Page index this listener was created for; it is also sent as the statistic's index.
	 */
	private final int position;

	final SlideShowPagerAdapter adapter;
		
	ImageClickListener(SlideShowPagerAdapter slideShowPagerAdapter, int position) {
		adapter = slideShowPagerAdapter;
		this.position = position;
	}

	public void onClick(View v) {
		// With no links array, or an empty link at this slot, the tap does nothing, not even the
		// statistic.
		if ((adapter.owner.links == null) || (TextUtils.isEmpty(adapter.owner.links[(position % adapter.owner.links.length)]))) {
			return;
		}
		BelsavioRequestBase.statEvent stevent = BelsavioRequestBase.getInstance().new statEvent();
		stevent.setAction("stat_click_dsp");
		stevent.setIndex(position);
		adapter.owner.requestData(stevent);
		// A link containing "Activity" is treated as a class name under the app package's
		// ui.activity package, so MainActivity becomes <package>.ui.activity.MainActivity.
		if (adapter.owner.links[(position % adapter.owner.links.length)].contains("Activity")) {
			Intent intent = new Intent();
			String app_package_name = adapter.owner.context.getPackageName();
			String toClazzName = app_package_name + ".ui.activity." + adapter.owner.links[(position % adapter.owner.links.length)];
			intent.setComponent(new ComponentName(app_package_name, toClazzName));
			adapter.owner.context.startActivity(intent);
			return;
		}
		
		String link = adapter.owner.links[(position %  adapter.owner.links.length)];
		Intent intent = new Intent(adapter.owner.context, H5AdActivity.class);
		if (link.contains("")) {
			if (BelsavioConfig.sIsGuideAdMv == 1) {
				intent = new Intent(adapter.owner.context, AdIntroActivity.class);
			} else {
				intent = new Intent(adapter.owner.context, H5AdActivity.class);
			}
			intent.putExtra("flag", "meinv_latu");
		} else if (link.contains("")) {
			if (BelsavioConfig.sIsGuideAdQnm == 1) {
				intent = new Intent(adapter.owner.context, AdIntroActivity.class);
			} else {
				intent = new Intent(adapter.owner.context, H5AdActivity.class);
			}
			intent.putExtra("flag", "qunimei");
		}
		// The title comes from ids, reduced by its own length, which may differ from the links
		// length.
		intent.putExtra("title", adapter.owner.ids[(position %  adapter.owner.ids.length)]);
		intent.putExtra("url", adapter.owner.links[(position % adapter.owner.links.length)]);
		adapter.owner.context.startActivity(intent);
	}
}
