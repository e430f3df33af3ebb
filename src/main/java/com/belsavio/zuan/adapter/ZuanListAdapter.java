/*
 * Renders AppInfoModel entries as list rows showing an icon, name, intro, points and download
 * count. getView inflates item_zuan_list_horizontal only when no recycled view is passed in,
 * caches the five child views in a ViewHolder held in the view's tag, and refills every field on
 * each bind. Icons are loaded by URI through the Universal Image Loader singleton. setData swaps
 * the list reference without notifying, so the caller must call notifyDataSetChanged afterwards.
 */
package com.belsavio.zuan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belsavio.zuan.R;
import com.belsavio.zuan.response.AppInfoModel;

import java.util.ArrayList;
import java.util.List;

public class ZuanListAdapter extends BaseAdapter {
	
	private Context mContext;
	/**
	 * The empty list set here is replaced by the constructor argument, which may be null; getCount
	 * and getItem treat null as an empty list.
	 */
	private List<AppInfoModel> mAppList = new ArrayList<AppInfoModel>();
	private ImageLoader mImageLoader = ImageLoader.getInstance();

	
	public ZuanListAdapter(Context context, List<AppInfoModel> appList) {
		super();
		mContext = context;
		this.mAppList = appList;
	}

	@Override
	public int getCount() {
		return mAppList == null ? 0 : mAppList.size();
	}

	@Override
	public Object getItem(int position) {
		return mAppList == null ? null : mAppList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder ;
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_zuan_list_horizontal, null);
			holder = new ViewHolder();
			holder.ivAppIcon = (ImageView) convertView.findViewById(R.id.iv_app_icon);
			holder.tvAppName = (TextView) convertView.findViewById(R.id.tv_app_name);
			holder.tvAppIntro = (TextView) convertView.findViewById(R.id.tv_app_intro);
			holder.tvAppPoints = (TextView) convertView.findViewById(R.id.tv_app_points);
			holder.tvAppDownload = (TextView) convertView.findViewById(R.id.tv_app_download);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		//设置应用图标
		String uri = mAppList.get(position).getApp_icon();
		// displayImage is called on every bind, so a recycled ImageView is pointed at the current
		// row's URI instead of keeping the earlier row's icon.
		mImageLoader.displayImage(uri, holder.ivAppIcon);
		//设置应用名称、描述
		String name = mAppList.get(position).getApp_name();
		String intro = mAppList.get(position).getApp_intro();
		holder.tvAppName.setText(name);
		if( !TextUtils.isEmpty(intro)){
			holder.tvAppIntro.setText(intro);
		}else{
			holder.tvAppIntro.setText("");
		}
		//设置应用积分
		holder.tvAppPoints.setText(mAppList.get(position).getApp_total_points() 
				+ mContext.getString(R.string.lyx2));
		//设置应用下载量
		holder.tvAppDownload.setText(mAppList.get(position).getApp_download_num()
				+ mContext.getString(R.string.download_num));
		return convertView;
	}
	
	public void setData(List<AppInfoModel> appList){
		mAppList = appList;
	}

	public class ViewHolder {
		public ImageView ivAppIcon; //应用图标
		public TextView tvAppName;  //应用名称
		public TextView tvAppIntro; //应用描述
		public TextView tvAppPoints; //应用积分
		public TextView tvAppDownload;
	}

}
