/*
 * Exchange page that shows the stored point and money balances along with the entries for spending
 * them. onCreateView binds the views and makes this fragment the click listener for all of them.
 * initData redraws the balances from BelsavioConfig and is reached again through refresh().
 * Replies to the user-info request go to mHandler. mTvCurrentPoints doubles as a flag that the
 * view exists: it is set in onCreateView and cleared in onDestroyView.
 */
package com.belsavio.zuan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.R;
import com.belsavio.zuan.request.BelsavioRequestBase;
import com.belsavio.zuan.ui.activity.AdIntroActivity;
import com.belsavio.zuan.ui.activity.H5Activity;
import com.belsavio.zuan.ui.activity.RechargeActivity;
import com.belsavio.zuan.ui.activity.WithdrawActivity;

/**
 * Exchange page: balances and the ways to spend them (cash, flow, phone credit, recharge, a
 * physical prize).
 */
public class ExchangeFragment extends BelsavioBaseFragment implements View.OnClickListener {
    /**
     * Receives request replies; it is built with this fragment.
     */
    Handler mHandler = new ExchangeFragmentHandler(this);
    Animation mAnimation;
    View mIvRefresh;
    private TextView mTvCurrentPoints, mTvCurrentMoney;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_exchange, container, false);
        TextView tv = (TextView) v.findViewById(R.id.tv_head_name);
        tv.setText(R.string.head_title_exchange);
        mTvCurrentPoints = (TextView) v.findViewById(R.id.tv_current_points);
        mTvCurrentMoney = (TextView) v.findViewById(R.id.tv_current_money);
        mIvRefresh = v.findViewById(R.id.iv_refresh);
        // Spins around the icon's centre, one turn per second, until stopped.
        mAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setDuration(1000);
        mAnimation.setRepeatCount(Animation.INFINITE);
        mIvRefresh.setOnClickListener(this);
        v.findViewById(R.id.tv_exchange_cash).setOnClickListener(this);
        v.findViewById(R.id.tv_exchange_flow).setOnClickListener(this);
        v.findViewById(R.id.tv_exchange_huafei).setOnClickListener(this);
        v.findViewById(R.id.tv_exchange_recharge).setOnClickListener(this);
        v.findViewById(R.id.tv_exchange_power).setOnClickListener(this);
        // Draws the stored balances at once, before any reply arrives.
        initData();
        return v;
    }

    /**
     * Shows the stored balances; does nothing before the view exists.
     */
    void initData() {
        // onDestroyView nulls only this field, so it guards both text views against replies that
        // arrive after the view is gone.
        if (mTvCurrentPoints == null) {
            return;
        }
        // The resource string holds the format slot, and the value comes from preferences ("0"
        // when unset).
        mTvCurrentPoints.setText(String.format(getString(R.string.task_current_points), BelsavioConfig.getCurrentPoints()));
        mTvCurrentMoney.setText(String.format(getString(R.string.task_current_money), BelsavioConfig.getCurrentMoney()));
    }

    @Override
    public void refresh() {
        // The base refresh runs first, then the balances are redrawn from preferences.
        super.refresh();
        initData();
    }

    /**
     * The flow and phone-credit pages are served beside the API, as H5 pages.
     */
    private void openH5(String page, int title) {
        Intent intent = new Intent(getActivity(), H5Activity.class);
        // HOST already ends in /api, so page flow opens prefix/api/h5/flow.
        intent.putExtra("url", BelsavioConfig.HOST + "/h5/" + page);
        intent.putExtra("title", getString(title));
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_refresh:
                // Passes the spin animation and icon to the base refresh, then requests user info,
                // with replies going to mHandler.
                refresh(mAnimation, mIvRefresh);
                requestGetUserInfo(BelsavioRequestBase.getInstance().new getUserInfo(), mHandler);
                break;
            case R.id.tv_exchange_cash:
                startActivity(new Intent(getActivity(), WithdrawActivity.class));
                break;
            case R.id.tv_exchange_flow:
                openH5("flow", R.string.exchage_flow);
                break;
            case R.id.tv_exchange_huafei:
                openH5("huafei", R.string.exchage_huafei);
                break;
            case R.id.tv_exchange_recharge:
                startActivity(new Intent(getActivity(), RechargeActivity.class));
                break;
            case R.id.tv_exchange_power:
                // The flag extra marks this entry for AdIntroActivity.
                Intent intent = new Intent(getActivity(), AdIntroActivity.class);
                intent.putExtra("flag", "exchange_power");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing this makes later initData calls return early.
        mTvCurrentPoints = null;
    }
}
