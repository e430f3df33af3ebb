/*
 * Shows the account level list and the user's star level. The list is backed by mListDatas, which
 * the adapter shares, and initData refills it from the level JSON cached in BelsavioConfig. When
 * that cache is empty, onCreate instead requests the online parameters with mHandler as the
 * receiver. showEmpty and showError switch the EmptyLayout out of the loading state set in
 * initViews.
 */
package com.belsavio.zuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belsavio.common.utils.EmptyLayout;
import com.belsavio.common.utils.LogUtil;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.BelsavioManager;
import com.belsavio.zuan.R;
import com.belsavio.zuan.adapter.LevelAdapter;
import com.belsavio.zuan.request.BelsavioRequestBase;
import com.belsavio.zuan.response.LevelListModel;
import com.belsavio.zuan.response.LevelModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户等级Activity
 * 
 */
public class LevelActivity extends BackBaseActivity{

	private TextView mTvMyLevel;
	private ListView mListView;
	private LevelAdapter mAdapter;
	private EmptyLayout mEmptyLayout;

	public static final int HANDLER_UPDATE = 1;
	public static final int HANDLER_ERROR = 2;
	public static final int HANDLER_REFRESH = 3;
	
	/**
	 * A single list instance shared with the adapter; it is cleared and refilled in place and
	 * never reassigned.
	 */
	private List<LevelModel> mListDatas = new ArrayList<LevelModel>();
	private Handler mHandler = new LevelHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ui_activity_level);
		super.onCreate(savedInstanceState);
		BelsavioManager.getInstance().addActivity(this);
		
		setTitle(R.string.level_title);
		// initViews must come first, because initData writes to mTvMyLevel and to the adapter that
		// initViews creates.
		initViews();
		
		// Level data is cached in BelsavioConfig as JSON. When it is empty, the online parameters are
		// requested and the result goes to mHandler. Otherwise the list is filled straight from
		// the cache.
		if (TextUtils.isEmpty(BelsavioConfig.getUserLevel())) {
			requestGetOnlineParams(BelsavioRequestBase.getInstance().new onLineParams(),mHandler);
		} else {
			initData();
		}
	}
	
	/**
	 * Precondition: BelsavioConfig.getUserLevel() holds a LevelListModel in JSON form.
	 */
	final void initData() {
		// The user's star count is put into an HTML template for the heading.
		String tempString = String.format(getString(R.string.level_my_level),
				BelsavioConfig.getUserStar());
		mTvMyLevel.setText(Html.fromHtml(tempString));
		LevelListModel levelListModel = new Gson().fromJson(
				BelsavioConfig.getUserLevel(), LevelListModel.class);
		
		// Clearing before addAll keeps repeated calls from appending a second copy of the levels.
		mListDatas.clear();
		LogUtil.logDebug("Level info", "-----list="+levelListModel.getLevel_info()+"level="+BelsavioConfig.getUserLevel());
		// A null or empty level_info leaves the list empty and shows the empty view.
		if(levelListModel.getLevel_info()!=null && levelListModel.getLevel_info().size()>0)
			mListDatas.addAll(levelListModel.getLevel_info());
		else
			showEmpty();
		// setData receives the same list the adapter was built with, and notifyDataSetChanged
		// makes the ListView redraw it.
		mAdapter.setData(mListDatas);
		mAdapter.notifyDataSetChanged();
	}
	
	private void initViews() {
		
		TextView rightTextView = (TextView) findViewById(R.id.ui_tv_title_right);
		rightTextView.setVisibility(View.VISIBLE);
		// The right title view becomes a visible "?" button that opens HelpActivity through
		// onClick.
		rightTextView.setText("?");
		rightTextView.setTextSize(20);
		rightTextView.setOnClickListener(this);
		
		mTvMyLevel = (TextView) findViewById(R.id.ui_tv_my_level);

		mAdapter = new LevelAdapter(this, mListDatas);
		mListView = (ListView) findViewById(R.id.ui_lv_level);
		mListView.setAdapter(mAdapter);

		// EmptyLayout wraps the list and starts in the loading state.
		mEmptyLayout = new EmptyLayout(this, mListView);
		mEmptyLayout.showLoading();
	}
	
	final void showEmpty(){
		mEmptyLayout.showEmpty();
	}
	
	/**
	 * Shows the error view together with a long toast.
	 */
	final void showError(){
		mEmptyLayout.showError();
		Toast.makeText(this, R.string.data_get_error, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ui_tv_title_right:
			startActivity(new Intent(this, HelpActivity.class));
			break;
		default:
			break;
		}
	}
}
