/*
 * Lists trade records of one kind, chosen by the "flag" intent extra, 20 rows per page. onCreate
 * reads the flag and title, builds the list with a load-more footer and an EmptyLayout, then
 * requests page 1. Requests go out through BelsavioManager as GsonRequest objects whose success
 * and failure callbacks are separate listener classes. Those listeners, the scroll and retry
 * listeners and TradeRecordsHandler are each given this activity. The package-visible fields and
 * the final methods requestData, showEmpty and showError are open to them.
 */
package com.belsavio.zuan.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Toast;

import com.belsavio.common.utils.EmptyLayout;
import com.belsavio.common.utils.LogUtil;
import com.belsavio.zuan.BelsavioManager;
import com.belsavio.zuan.R;
import com.belsavio.zuan.adapter.TradeRecordsAdapter;
import com.belsavio.zuan.request.BelsavioRequestBase;
import com.belsavio.zuan.request.BelsavioRequestBaseModel;
import com.belsavio.zuan.request.GsonRequest;
import com.belsavio.zuan.response.TradeRecordsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易记录
 *
 */
public class TradeRecordsActivity extends BackBaseActivity {

	/**
	 * Message codes for mHandler; TradeRecordsHandler does the handling.
	 */
	public static final int HANDLER_UPDATE = 1;
	public static final int HANDLER_ERROR = 2;
	public static final int HANDLER_REFRESH = 3;

	private String mFlag;
	private ListView mListView;
	private EmptyLayout mEmptyLayout;
	View mMoreView;
	/**
	 * Page being shown, starting at 1. showEmpty and showError treat any value above 1 as a
	 * load-more request rather than the first load.
	 */
	public int mCurrentPage = 1;
	/**
	 * Set to true once an empty page after the first shows that nothing more is left to load.
	 */
	public boolean mIsLoadingFinish = false;
	List<TradeRecordsModel> mListDatas = new ArrayList<TradeRecordsModel>();
	TradeRecordsAdapter mAdapter;

	private void initViews() {
		mMoreView = this.getLayoutInflater().inflate(
				R.layout.new_dynamic_loadmore, null);
		
		// The adapter is built on mListDatas itself, so edits to that list appear after
		// notifyDataSetChanged. mFlag must already be read from the intent when this runs.
		mAdapter = new TradeRecordsAdapter(this.getApplicationContext(),
				mListDatas, mFlag);
		
		mListView = (ListView) findViewById(R.id.lv_trade_records);
		// The footer is added before setAdapter; on older Android versions, adding a footer after
		// the adapter is set throws.
		mListView.addFooterView(mMoreView);
		mListView.setAdapter(mAdapter);
		mListView.setOnScrollListener(mOnScrollListener);

		mEmptyLayout = new EmptyLayout(this, mListView);
		mEmptyLayout.setErrorClickListener(mErrorClickListener);
	}

	/**
	 * Field initializers run before onCreate, so these listeners and mHandler already hold this
	 * activity by the time initViews installs them.
	 */
	private View.OnClickListener mErrorClickListener = new TradeRecordsRetryListener(
			this);

	private AbsListView.OnScrollListener mOnScrollListener = new TradeRecordsScrollListener(
			this);

	Handler mHandler = new TradeRecordsHandler(this);

	private void request(BelsavioRequestBaseModel requestModel) {
		TradeRecordsResponseListener responseListener = new TradeRecordsResponseListener(this);
		// Builds the request data through getRequestDataByPost and parses the reply into
		// TradeRecordsModel. The reply goes to TradeRecordsResponseListener and failures go to
		// TradeRecordsErrorListener.
		GsonRequest<TradeRecordsModel> gsonRequest = new GsonRequest(
				BelsavioManager.getInstance().getRequestDataByPost(requestModel), TradeRecordsModel.class,
				responseListener, new TradeRecordsErrorListener(this));

		BelsavioManager.getInstance().request(gsonRequest);
	}

	final void requestData(int page) {
		int type = 0;
		LogUtil.logDebug("WithdrawRecord---", "page = " + page);
		// Only page 1 puts EmptyLayout into its loading state.
		if (page == 1) {
			mEmptyLayout.showLoading();
		}
		// Maps mFlag to a record type: the withdraw_alipay flag gives 1000, and the recharge flag
		// gives 1004. An unknown or null flag leaves type 0, and calling equals on the literal
		// keeps a null flag from throwing.
		if ("flag_trade_record_withdraw_alipay".equals(mFlag)) {
			type = 1000;
		} else if ("flag_trade_record_withdraw_wechat".equals(mFlag)) {
			type = 1001;
		} else if ("flag_trade_record_exchange_flow".equals(mFlag)) {
			type = 1002;
		} else if ("flag_trade_record_exchange_huafei".equals(mFlag)) {
			type = 1003;
		}else if ("flag_trade_record_recharge".equals(mFlag)) {
			type = 1004;
		}
		BelsavioRequestBase.getTradeRecord requestModel = BelsavioRequestBase.getInstance().new getTradeRecord();
		requestModel.setType(type);
		requestModel.setPage(page);
		requestModel.setRows(20);
		this.request(requestModel);
	}

	/**
	 * 显示空结果
	 */
	final void showEmpty() {
		mMoreView.setVisibility(View.GONE);
		// After the first page, an empty result ends paging: the footer is removed and
		// mIsLoadingFinish is set. On page 1 the empty state is shown instead. The footer is
		// hidden in both cases.
		if (mCurrentPage > 1) {
			mListView.removeFooterView(mMoreView);
			mIsLoadingFinish = true;
			Toast.makeText(TradeRecordsActivity.this, R.string.text_network_fine, Toast.LENGTH_SHORT).show();
		} else {
			mEmptyLayout.showEmpty();
		}
	}

	final void showError() {
		// Unlike showEmpty, this shows EmptyLayout's error state on every page; a later page also
		// gets a toast.
		mEmptyLayout.showError();
		mMoreView.setVisibility(View.GONE);
		if (mCurrentPage > 1) {
			Toast.makeText(TradeRecordsActivity.this, R.string.loading_faild, Toast.LENGTH_LONG).show();;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so it already exists while the parent's
		// onCreate runs.
		setContentView(R.layout.activity_trade_records);
		super.onCreate(savedInstanceState);

		BelsavioManager.getInstance().addActivity(this);

		// A missing "flag" extra gives null here, which requestData then treats as type 0.
		this.mFlag = super.getIntent().getStringExtra("flag");
		this.setTitle(getIntent().getStringExtra("title"));

		this.initViews();

		// mCurrentPage is still 1 at this point, so the first load shows the loading state.
		this.requestData(mCurrentPage);
	}

}
