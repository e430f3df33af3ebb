/*
 * Turns messages posted for the exchange fragment into UI work: an update message reloads its
 * data, and error or refresh messages stop the refresh icon's animation. The error message also
 * shows a long failure toast.
 */
package com.belsavio.zuan.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.belsavio.zuan.R;

class ExchangeFragmentHandler extends Handler{

	final ExchangeFragment fragment;

	ExchangeFragmentHandler(ExchangeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {

			// A message that arrives after the fragment has detached is dropped, since the toast
			// needs the activity.
			if (fragment.getActivity() != null) {
				switch (msg.what) {
				case BelsavioBaseFragment.HANDLER_UPDATE:
					fragment.initData();
					break;
				case BelsavioBaseFragment.HANDLER_ERROR:
					fragment.stopAnim(fragment.mAnimation, fragment.mIvRefresh);
					Toast.makeText(fragment.getActivity(),
							R.string.refresh_user_info_failed, Toast.LENGTH_LONG)
							.show();
					break;
				case BelsavioBaseFragment.HANDLER_REFRESH:
					// 结束旋转动画
					fragment.stopAnim(fragment.mAnimation, fragment.mIvRefresh);
					break;
				}
			}

	}

}
