/*
 * Applies avatar and version-check results to MyFragment's views. Code 1 sets the head image from
 * a Bitmap or a default drawable. A VersionInfoModel under HANDLER_VERSION_INFO opens the update
 * dialog or toasts that the app is current. HANDLER_VERSION_INFO_FAIL toasts a check error.
 * Messages are dropped once the fragment has no activity.
 */
package com.belsavio.zuan.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.belsavio.common.utils.AppUtils;
import com.belsavio.zuan.R;
import com.belsavio.zuan.response.VersionInfoModel;

class MyFragmentHandler extends Handler {

	private final MyFragment fragment;

	MyFragmentHandler(MyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (fragment.getActivity() == null) {
			return;
		}
		switch (msg.what) {
			case 1: {
				// 显示头像
				if (msg.obj == null) {
					// A null obj falls back to the bundled default image instead of leaving the
					// previous picture.
					fragment.mIvHead.setImageResource(R.drawable.default_user_image);
				} else {
					Bitmap bitmap = (Bitmap) msg.obj;
					fragment.mIvHead.setImageBitmap(bitmap);
				}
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
					// Only a strictly higher server versionCode offers the update. For example,
					// server 12 against installed 12 shows the already-new toast instead.
					fragment.showUpdateVersionDialog(fragment.getActivity(), note, url);
				} else {// 当前版本已经是最新版本
					Toast.makeText(fragment.getActivity(), R.string.already_new_version, Toast.LENGTH_LONG).show();
				}
				break;
			}
			// 检测最新版本
			case BelsavioBaseFragment.HANDLER_VERSION_INFO_FAIL: {
				Toast.makeText(fragment.getActivity(), R.string.check_update_error, Toast.LENGTH_LONG).show();
				break;
			}
		}
	}
}
