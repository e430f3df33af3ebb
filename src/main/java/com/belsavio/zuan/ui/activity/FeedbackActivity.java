/*
 * Feedback conversation screen. onCreate wires the list to a FeedbackMessageAdapter, adds
 * listeners for the send button and pull-to-refresh, builds a com.umeng.fb.a_2 and keeps what its
 * b() returns as mConversation, then syncs at once. Both onBack and the hardware back key leave
 * through exitAct, which opens LoginActivity when no live MainActivity is registered.
 */
package com.belsavio.zuan.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.belsavio.zuan.BelsavioManager;
import com.belsavio.zuan.R;

public class FeedbackActivity extends BackBaseActivity {
	private final String TAG = FeedbackActivity.class.getName();
	private Button mBtnSend;
	private com.umeng.fb.a_2 mAgent;
	EditText mEtInput;
	FeedbackMessageAdapter mAdapter;
	ListView mListView;
	SwipeRefreshLayout mSwipeRefreshLayout;
	Context mContext;

	com.umeng.fb.e.a_2 mConversation;

	private final int VIEW_TYPE_COUNT = 2;
	private final int VIEW_TYPE_USER = 0;
	private final int VIEW_TYPE_DEV = 1;

	Handler mHandler = new FeedbackHandler(this);

	/**
	 * If no MainActivity is registered with BelsavioManager, LoginActivity is started before
	 * finishing, so another screen is always opened.
	 */
	private void exitAct() {
		boolean isReg = false;
		// Scans the activities registered with BelsavioManager; a MainActivity that is already
		// finishing does not count.
		for (Activity activity : BelsavioManager.getInstance().getActivityList()) {
			if (activity instanceof MainActivity && !activity.isFinishing()) {
				isReg = true;
				break;
			}
		}
		if (isReg) {
			finish();
		} else {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
		}
	}

	private void initView() {
		mListView = (ListView) findViewById(R.id.list_view);
		mBtnSend = (Button) findViewById(R.id.btn_send);
		mEtInput = (EditText) findViewById(R.id.et_input);
		mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		mBtnSend.setOnClickListener(new FeedbackSendListener(this));
		mSwipeRefreshLayout
				.setOnRefreshListener(new FeedbackRefreshListener(this));
	}

	/**
	 * Passes a FeedbackSyncListener to the conversation, then refreshes the adapter straight away.
	 */
	final void sync() {
		mConversation.a(new FeedbackSyncListener(this));
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onBack() {
		super.onBack();
		// super.onBack runs first, then exitAct decides whether LoginActivity must be opened.
		exitAct();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_feedback_activity);
		super.onCreate(savedInstanceState);
		BelsavioManager.getInstance().addActivity(this);
		setTitle(R.string.feedback);
		mContext = this;

		initView();
		mAgent = new com.umeng.fb.a_2(this);
		mConversation = new com.umeng.fb.a_2(FeedbackActivity.this)
				.b();
		mAdapter = new FeedbackMessageAdapter(FeedbackActivity.this);

		mListView.setAdapter(mAdapter);
		// Selects the last row of the list.
		mListView.setSelection(mAdapter.getCount() - 1);
		sync();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes through exitAct instead of super.onKeyDown, so leaving from here opens
		// LoginActivity when no MainActivity is live.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitAct();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the calls in onResume; each pair takes TAG and this activity.
		com.umeng.a.b.b(TAG);
		com.umeng.a.b.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.a.b.a(TAG);
		com.umeng.a.b.b(this);
	}

}
