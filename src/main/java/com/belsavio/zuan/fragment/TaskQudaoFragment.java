/*
 * Shows one row per offer-wall channel and credits the points the walls report. onCreateView binds
 * TaskQudaoAdapter to mListDatas and starts TaskQudaoAsyncTask with the activity. initData
 * rebuilds mListDatas from the configured order, and initDataWPS registers the points and close
 * listeners on AppConnect. Reported points reach mHandler, a TaskQudaoHandler holding this
 * fragment. saveJifen posts an amount to the server as addPoint and routes the reply to the
 * user-info and error listeners.
 */
package com.belsavio.zuan.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belsavio.common.utils.HashUtils;
import com.belsavio.zuan.AppConnect;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.BelsavioManager;
import com.belsavio.zuan.R;
import com.belsavio.zuan.adapter.TaskQudaoAdapter;
import com.belsavio.zuan.request.BelsavioRequestBase;
import com.belsavio.zuan.request.GsonRequest;
import com.belsavio.zuan.response.UserInfoModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Channel tasks: one row per offer-wall channel, in the order of the online param ad_offer_order
 * (codes separated by ";"). Points a wall reports reach mHandler and are saved with addPoint.
 */
public class TaskQudaoFragment extends BelsavioBaseFragment implements AdapterView.OnItemClickListener {
	/**
	 * Package-private so the wall listeners in this package can post to it;
	 * TaskQudaoPointsListener sends it message 105 with the points as obj.
	 */
	Handler mHandler = new TaskQudaoHandler(this);
	TaskQudaoAdapter mAdapter;
	/**
	 * Channel codes in display order, one row each.
	 */
	List<String> mListDatas = new ArrayList<String>();

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_task_qudao, container, false);
		ListView listView = (ListView) v.findViewById(R.id.lv_task_qudao);
		mAdapter = new TaskQudaoAdapter(getActivity(), mListDatas);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(this);
		new TaskQudaoAsyncTask(this).execute(getActivity());
		return v;
	}

	// The YS and DianJoy walls have no SDK in this build, so there is nothing to initialise.
	void initDataYs(Context context) {
	}

	void initDataDianJoy(Context context) {
	}

	void initDataWPS(Context context) {
		// Both listeners get this fragment and the context, so a wall callback can reach mHandler
		// or show a toast.
		AppConnect.getInstance(context).setUpdatePointsListener(new TaskQudaoPointsListener(this, context));
		AppConnect.getInstance(context).setOffersCloseListener(new TaskQudaoAppListener(this, context));
	}

	void initData() {
		// Java's split drops trailing empty strings, so "a;b;" gives rows a then b, while "a;;b"
		// gives an empty middle row.
		mListDatas = new ArrayList<String>();
		// With no order configured the list stays empty, instead of holding the single empty code
		// that splitting "" would give.
		if (!TextUtils.isEmpty(BelsavioConfig.getAdOfferOrder())) {
			mListDatas.addAll(Arrays.asList(BelsavioConfig.getAdOfferOrder().split(";")));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped position is ignored; every row opens the same AppConnect offers screen.
		AppConnect.getInstance(getActivity()).showOffers(getActivity());
	}

	/**
	 * random_code is built as H5AdActivity builds it for addPoint.
	 */
	void saveJifen(int adType, String orderId, int jifen) {
		// addPoint is an inner class, so it has to be created through the shared
		// BelsavioRequestBase instance.
		BelsavioRequestBase.addPoint service = BelsavioRequestBase.getInstance().new addPoint();
		service.setUserid(String.valueOf(BelsavioConfig.getUserID()));
		service.setPoints(String.valueOf(jifen));
		service.setAd_type(String.valueOf(adType));
		// ad_name is always the task_qudao string, whatever adType is passed.
		service.setAd_name(getString(R.string.task_qudao));
		// Milliseconds since the epoch; the same string goes into the request and into the hash.
		service.setTime(String.valueOf(System.currentTimeMillis()));
		// The fields are joined in this order with no separator, e.g. user 12, 50 points, type 3
		// at time 1000 hash "125031000". Changing the order or any of these fields changes the
		// code, and ad_name plays no part in it.
		service.setRandom_code(HashUtils.hash(service.getUserid() + service.getPoints()
				+ service.getAd_type() + service.getTime()));
		// The success listener also gets the jifen amount; both listeners hold this fragment and
		// the activity.
		GsonRequest<UserInfoModel> request = new GsonRequest<UserInfoModel>(BelsavioManager.getInstance()
				.getRequestDataByPost(service), UserInfoModel.class,
				new TaskQudaoUserInfoListener(this, getActivity(), jifen),
				new TaskQudaoErrorListener(this, getActivity()));
		BelsavioManager.getInstance().request(request);
	}
}
