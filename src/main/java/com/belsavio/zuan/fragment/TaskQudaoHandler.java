/*
 * Records points reported under message codes 105, 108 and 109. Each case calls saveJifen with its
 * own code, an order id and the amount, then toasts the amount between the jifen_gain and
 * jifen_gold strings. Other codes are ignored.
 */
package com.belsavio.zuan.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.belsavio.zuan.R;

class TaskQudaoHandler extends Handler {

	private final TaskQudaoFragment fragment;

	TaskQudaoHandler(TaskQudaoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 105: {
				// Code 105 carries the amount in obj as an Integer and has no order id, so an
				// empty string is passed. A null obj would throw NullPointerException when
				// unboxed.
				int jifen = (Integer) msg.obj;
				// 保存金蛋
				fragment.saveJifen(105, "", jifen);
				Toast.makeText(fragment.getActivity(), fragment.getString(R.string.jifen_gain) + jifen
						+ fragment.getString(R.string.jifen_gold), Toast.LENGTH_LONG).show();
				break;
			}
			case 108: {
				// Codes 108 and 109 carry the amount in arg1 and the order id as a String in obj.
				int jifen = msg.arg1;
				String orderId = (String) msg.obj;
				// 保存金蛋
				fragment.saveJifen(108, orderId, jifen);
				Toast.makeText(fragment.getActivity(), fragment.getString(R.string.jifen_gain) + jifen
						+ fragment.getString(R.string.jifen_gold), Toast.LENGTH_LONG).show();
				break;
			}
			case 109: {
				int jifen = msg.arg1;
				String orderId = (String) msg.obj;
				// 保存金蛋
				fragment.saveJifen(109, orderId, jifen);
				Toast.makeText(fragment.getActivity(), fragment.getString(R.string.jifen_gain) + jifen
						+ fragment.getString(R.string.jifen_gold), Toast.LENGTH_LONG).show();
				break;
			}
			default:
				break;
		}
	}
}
