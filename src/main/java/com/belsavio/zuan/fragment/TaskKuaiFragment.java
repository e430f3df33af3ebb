/*
 * Lists the server's quick app tasks and opens a detail page for the one tapped. onCreateView
 * binds a ZuanListAdapter to mAppList, which stays null until the first good reply arrives. It
 * then posts getAppList with this fragment as both the success and the error listener. onResponse
 * parses the reply's message into the list, hands that list to the adapter and refreshes it. Any
 * bad reply falls through to onErrorResponse, which only shows a toast. Row clicks read the same
 * mAppList, so they see exactly what the adapter was last given.
 */
package com.belsavio.zuan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belsavio.zuan.BelsavioManager;
import com.belsavio.zuan.R;
import com.belsavio.zuan.adapter.ZuanListAdapter;
import com.belsavio.zuan.request.BelsavioRequestBase;
import com.belsavio.zuan.request.GsonRequest;
import com.belsavio.zuan.response.AppInfoModel;
import com.belsavio.zuan.response.BelsavioResponseBase;
import com.belsavio.zuan.ui.activity.AppDetailActivity;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

/**
 * Quick tasks: the server's app tasks (getAppList, message = JSON array of apps); a row opens the
 * app's detail page.
 */
public class TaskKuaiFragment extends BelsavioBaseFragment implements AdapterView.OnItemClickListener,
		Response.Listener<BelsavioResponseBase>, Response.ErrorListener {
	/**
	 * Replaced as a whole on each successful reply and never changed in place.
	 */
	private List<AppInfoModel> mAppList;
	private ZuanListAdapter mAdapter;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_task_kuai, container, false);
		ListView listView = (ListView) v.findViewById(R.id.lv_task_kuai);
		mAdapter = new ZuanListAdapter(getActivity(), mAppList);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(this);
		// Sent on every view creation, so coming back to this fragment fetches the list again.
		GsonRequest<BelsavioResponseBase> request = new GsonRequest<BelsavioResponseBase>(BelsavioManager.getInstance()
				.getRequestDataByPost(BelsavioRequestBase.getInstance().new getAppList()),
				BelsavioResponseBase.class, this, this);
		BelsavioManager.getInstance().request(request);
		return v;
	}

	@Override
	public void onResponse(BelsavioResponseBase response) {
		// A reply can land after the fragment has lost its activity; with nothing to show it on,
		// the reply is dropped.
		if (getActivity() == null) {
			return;
		}
		// A null reply, a nonzero status and an empty message are all handled like a network
		// failure, with null passed as the error.
		if (response == null || response.getStatus() != 0 || TextUtils.isEmpty(response.getMessage())) {
			onErrorResponse(null);
			return;
		}
		// message must be a JSON array; Arrays.asList wraps the parsed array in a fixed-size list.
		mAppList = Arrays.asList(new Gson().fromJson(response.getMessage(), AppInfoModel[].class));
		mAdapter.setData(mAppList);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (getActivity() != null) {
			Toast.makeText(getActivity(), R.string.network_error, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), AppDetailActivity.class);
		// position indexes mAppList directly, which lines up with the rows because the adapter was
		// given this same list.
		intent.putExtra("app_id", mAppList.get(position).getApp_id());
		intent.putExtra("app_packagename", mAppList.get(position).getApp_package());
		startActivity(intent);
	}
}
