/*
 * Paged list of income records of request type 1002, 20 rows per page, shown in a ListView with a
 * footer view and an EmptyLayout for loading, empty and error states. onCreateView sets up the
 * views, marks the fragment prepared and calls lazyLoad, which starts again from page 1 once the
 * view exists and mIsVisible is true. The base requestIncomeRecord delivers results to mHandler,
 * an IncomeRecordRewardHandler holding this fragment. The error-click and scroll listeners receive
 * the fragment too, which exposes its page fields, requestData, showEmpty and showError to them.
 */
package com.belsavio.zuan.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Toast;

import com.belsavio.common.utils.EmptyLayout;
import com.belsavio.common.utils.LogUtil;
import com.belsavio.zuan.R;
import com.belsavio.zuan.adapter.IncomeRecordsAdapter;
import com.belsavio.zuan.request.BelsavioRequestBase;
import com.belsavio.zuan.response.IncomeRecordsModel;

import java.util.ArrayList;
import java.util.List;

/***
 * 打赏收益
 */
public class IncomeRecordRewardFragment extends BaseLazyFragment{   
    
    private final String TAG = IncomeRecordRewardFragment.class.getName();

    /**
     * False until onCreateView has built the views, which keeps lazyLoad from requesting early.
     */
    private boolean mIsPrepared;

    private ListView mListView;  
    
    /**
     * Footer held in a field so showEmpty can hide and detach it.
     */
    View mMoreView;
    
    private EmptyLayout mEmptyLayout;

    /**
     * Same values as the base class codes, which these hide.
     */
    public static final int HANDLER_UPDATE = 1; //更新
    public static final int HANDLER_ERROR = 2;  //错误
    public static final int HANDLER_REFRESH = 3; //刷新

    /**
     * Page to request; 1 marks the first page for showEmpty and showError.
     */
    public int mCurrentPage = 1;	
    /**
     * Set once a later page returns nothing; reset by lazyLoad.
     */
    public boolean mIsLoadingFinish = false; 	
    IncomeRecordsAdapter mAdapter;								
    
    /**
     * Handed to the adapter in initView as the same list object.
     */
    List<IncomeRecordsModel> mListDatas  = new ArrayList<IncomeRecordsModel>();;

    public IncomeRecordRewardFragment() {
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new IncomeRecordRewardHandler(this);
    
    /**
     * Past page 1 an empty result removes the footer and marks loading finished; on page 1 the
     * empty state covers the list.
     */
    final void showEmpty(){
        // Hidden with GONE, so the footer takes no space.
        mMoreView.setVisibility(View.GONE);
        if(mCurrentPage > 1){
            mListView.removeFooterView(mMoreView);
            mIsLoadingFinish = true;
            if(getActivity() != null) {
                Toast.makeText(getActivity(), R.string.no_data, Toast.LENGTH_SHORT).show();
            }
        } else {
            mEmptyLayout.showEmpty();
        }	        
    }
    
    /**
     * The error state shows on any page; the toast is only for later pages and needs an attached
     * activity.
     */
    final void showError(){
        mEmptyLayout.showError();
        mMoreView.setVisibility(View.GONE);
        if(getActivity() != null) {
            if(mCurrentPage > 1) {
                Toast.makeText(getActivity(), R.string.error_view_network_error_click_to_refresh, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void lazyLoad() {
        // Returns early unless the view is built and mIsVisible is true.
        if(!mIsPrepared || !mIsVisible) {
            return;
        } 
        mCurrentPage = 1;
        mIsLoadingFinish = false;
        requestData(mCurrentPage);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // mIsPrepared is set only after initView, so lazyLoad finds the views in place.
        View view = inflater.inflate(R.layout.activity_income_detail, container, false);
        initView(view);
        mIsPrepared = true;
        lazyLoad();
        return view;
    }
    
    private View.OnClickListener mErrorClickListener = new RewardRefreshClickListener(this);

    private AbsListView.OnScrollListener mOnScrollListener = new IncomeRecordScrollListener(this);
    
    private void initView(View view) {
        mMoreView = getActivity().getLayoutInflater().inflate(R.layout.lv_footer, null);		
        mAdapter = new IncomeRecordsAdapter(getActivity(), mListDatas, "flag_income_detail_reward");
        mListView = (ListView) view.findViewById(R.id.lv_news_list);
        // Added before setAdapter, as older ListView versions require for footers.
        mListView.addFooterView(mMoreView);		
        mListView.setAdapter(mAdapter);	
        mListView.setOnScrollListener(mOnScrollListener);
        mEmptyLayout = new EmptyLayout(getActivity(), mListView);
        mEmptyLayout.setErrorClickListener(mErrorClickListener);
        mEmptyLayout.showLoading();
    }
    
    final void requestData(int page) {
        LogUtil.logDebug("Income reward---", "page = " + page);
        // Only page 1 switches to the loading state; later pages leave current rows visible.
        if(page == 1) {	
            mEmptyLayout.showLoading();	
        }
        BelsavioRequestBase.getIncomeDetailList getRequest = BelsavioRequestBase.getInstance().new getIncomeDetailList();
        getRequest.setType(1002);
        getRequest.setPage(page);
        // Twenty rows per request.
        getRequest.setRows(20);
        requestIncomeRecord(getRequest, mHandler);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        com.umeng.a.b.a(TAG);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        com.umeng.a.b.b(TAG);
    }

}
