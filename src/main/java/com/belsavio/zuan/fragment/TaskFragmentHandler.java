/*
 * Applies TaskFragment's background results to its views. Refresh results stop the refresh
 * animation, and version-check results choose between an update dialog and a tip dialog. Ad-list
 * results rebuild the slideshow, and last-exchange results fill the exchange record.
 * BelsavioConfig is the shared state: it caches the latest ad list, and its getShowTipDialog flag
 * gates the tip dialog. Messages that arrive after the fragment has lost its activity are dropped.
 */
package com.belsavio.zuan.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.belsavio.common.utils.AppUtils;
import com.belsavio.common.utils.LogUtil;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.R;
import com.belsavio.zuan.response.AdListModel;
import com.belsavio.zuan.response.VersionInfoModel;

import java.util.List;

class TaskFragmentHandler extends Handler {

	private final TaskFragment fragment;

	TaskFragmentHandler(TaskFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// Dropping late messages keeps getActivity, getString and the view calls below from
		// running on a detached fragment.
		if (fragment.getActivity() == null) {
			return;
		}
		switch (msg.what) {
			// What 2 stops the refresh animation and shows the refresh error toast.
			case BelsavioBaseFragment.HANDLER_ERROR: {
				// 停止动画
				fragment.stopAnim(fragment.mAnimation, fragment.mIvRefresh);
				Toast.makeText(fragment.getActivity(), R.string.refresh_user_info_failed, Toast.LENGTH_LONG).show();
				break;
			}
			// 检测最新版本
			case BelsavioBaseFragment.HANDLER_VERSION_INFO: {
				// 最新版本信息
				VersionInfoModel versionInfo = (VersionInfoModel) msg.obj;
				// 获取最新版本的版本号
				int version = versionInfo.getVersionCode();
				// 获取最新更新的下载链接
				String url = versionInfo.getUrl();
				// 更新日志
				String note = versionInfo.getNote();
				// 最新版本比当前版本高,需要升级
				if (version > AppUtils.getVersionCode(fragment.getActivity(), 0)) {
					// The update dialog is offered only when the server versionCode is strictly
					// higher than the installed one, for example 15 over 14; equal versions fall
					// through to the tip dialog.
					fragment.showUpdateVersionDialog(fragment.getActivity(), note, url);
				} else {// 当前版本已经是最新版本
					// The tip dialog appears only while BelsavioConfig.getShowTipDialog() is false.
					// The same check guards it after a failed check (what 7).
					if (!BelsavioConfig.getShowTipDialog()) {
						// 显示提示对话框
						String content = String.format(fragment.getString(R.string.simple_tip_dialog_content),
								fragment.getFristFriendPercent(),
								fragment.getSecondFriendPercent());
						// The tip text fills simple_tip_dialog_content with the first- and then
						// the second-level friend percentages, in that order.
						fragment.showDialog(fragment.getActivity(), fragment.getString(R.string.simple_tip_dialog_title),
								content,
								fragment.getString(R.string.simple_tip_dialog_button_cancel),
								fragment.getString(R.string.simple_tip_dialog_button_sure));
					}
				}
				break;
			}
			// 检测最新版本
			case BelsavioBaseFragment.HANDLER_VERSION_INFO_FAIL: {
				if (!BelsavioConfig.getShowTipDialog()) {
					// 显示提示对话框
					String content = String.format(fragment.getString(R.string.simple_tip_dialog_content),
							fragment.getFristFriendPercent(),
							fragment.getSecondFriendPercent());
					// This dialog is built exactly as in the version-info branch, so any change to
					// its text or buttons has to be made in both places.
					fragment.showDialog(fragment.getActivity(), fragment.getString(R.string.simple_tip_dialog_title),
							content,
							fragment.getString(R.string.simple_tip_dialog_button_cancel),
							fragment.getString(R.string.simple_tip_dialog_button_sure));
				}
				break;
			}
			case BelsavioBaseFragment.HANDLER_REFRESH: {
				// A refresh reloads the fragment's data and then stops the animation.
				// HANDLER_UPDATE below reloads the data but leaves the animation alone.
				fragment.initData();
				// 停止动画
				fragment.stopAnim(fragment.mAnimation, fragment.mIvRefresh);
				break;
			}
			case BelsavioBaseFragment.HANDLER_UPDATE: {
				fragment.initData();
				break;
			}
			case BelsavioBaseFragment.HANDLER_UPDATE_ADINFO: {
				LogUtil.logDebug(TaskFragment.TAG, "---HANDLER_UPDATE_ADINFO---");
				AdListModel adListModel = (AdListModel) msg.obj;
				// The ad list is cached in BelsavioConfig so that what 10 can rebuild the slideshow
				// when a later fetch fails.
				BelsavioConfig.setAdList(adListModel);
				// The list is stored before the slideshow is built, so the cache always holds the
				// latest list that arrived successfully.
				fragment.initSlideShowView(adListModel);
				break;
			}
			case BelsavioBaseFragment.HANDLER_UPDATE_ADINFO_ERROR: {
				LogUtil.logDebug(TaskFragment.TAG, "---HANDLER_UPDATE_ADINFO_ERROR---");
				AdListModel adListModel = BelsavioConfig.getAdList();
				// When getAdList returns null, the slideshow is left as it is.
				if (adListModel != null) {
					fragment.initSlideShowView(adListModel);
				}
				break;
			}
			case BelsavioBaseFragment.HANDLER_UPDATE_LAST_EXCHANGE: {
				List list = (List) msg.obj;
				// obj is passed on as the list of recent exchange records.
				fragment.initLastExchangeRecord(list);
				break;
			}
			case BelsavioBaseFragment.HANDLER_UPDATE_LAST_EXCHANGE_ERROR: {
				// The error path reuses initLastExchangeRecord, passing null in place of a list.
				fragment.initLastExchangeRecord(null);
				break;
			}

		}
	}
}
