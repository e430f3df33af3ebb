/*
 * Renders one row per level, showing its star label, friend commission rates, withdrawal limit,
 * and the requirements to reach or drop the level. The row whose star matches the current user's
 * star gets a highlighted background, dark text and a different requirement template. That star is
 * read from BelsavioConfig on every bind. Rows are recycled through a ViewHolder in the view tag.
 */
package com.belsavio.zuan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.R;
import com.belsavio.zuan.response.LevelModel;

import java.util.List;

public class LevelAdapter extends BaseAdapter {
	private Context mContext;
	private List<LevelModel> mList;

	public LevelAdapter(Context context, List<LevelModel> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList == null ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// Lookups run once per inflated row; reused rows read the holder back from the tag.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_level, null);
			holder = new ViewHolder();
			holder.tv_lv = (TextView) convertView.findViewById(R.id.tv_item_lv);
			holder.tv_lv_friend_rate = (TextView) convertView.findViewById(R.id.rl_lv_friend_rate);
			holder.tv_lv_withdraw = (TextView) convertView.findViewById(R.id.rl_lv_withdraw);
			holder.rl_lv_asc_require = (TextView) convertView.findViewById(R.id.rl_lv_asc_require);
			holder.rl_lv_dec_require = (TextView) convertView.findViewById(R.id.rl_lv_dec_require);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		LevelModel _model = mList.get(position);
		// Both styles share the level label; only its color and background differ.
		String lv = String.format(mContext.getString(R.string.txt_your_level), _model.getStar());
		
		// Star equality picks the current level. Both branches set the text color, background and
		// both requirement texts, so a recycled highlighted row is fully reset when it shows
		// another level.
		if(BelsavioConfig.getUserStar()==_model.getStar()){
			holder.tv_lv.setText(lv);
			holder.tv_lv.setTextColor(Color.parseColor("#444444"));
			holder.tv_lv.setBackgroundResource(R.drawable.level_chenk_bg);
			// The current-level template takes the friend count and then the task points, in that
			// order.
			String format = String.format(mContext.getString(R.string.txt_level_require_current), _model.getFriend_num(),_model.getTask_points());
			holder.rl_lv_asc_require.setText(Html.fromHtml(format));
			String format2 = String.format(mContext.getString(R.string.txt_level_require_desend), _model.getDesc_points());
			holder.rl_lv_dec_require.setText(Html.fromHtml(format2));
		}else{
			holder.tv_lv.setText(lv);
			holder.tv_lv.setTextColor(Color.parseColor("#FFFFFF"));
			holder.tv_lv.setBackgroundResource(R.drawable.level_bg);
			
			String format = String.format(mContext.getString(R.string.txt_level_require), _model.getFriend_num(),_model.getTask_points());
			holder.rl_lv_asc_require.setText(Html.fromHtml(format));
			String format2 = String.format(mContext.getString(R.string.txt_level_require_desend), _model.getDesc_points());
			holder.rl_lv_dec_require.setText(Html.fromHtml(format2));
		}
		// The rate and withdraw templates pass through Html.fromHtml, so markup in those string
		// resources is rendered rather than shown as literal text.
		String format_rate = String.format(mContext.getString(R.string.txt_option_friend_rate), _model.getFirst_percent(),_model.getSecond_percent());
		holder.tv_lv_friend_rate.setText(Html.fromHtml(format_rate));
		String format_withdraw = String.format(mContext.getString(R.string.txt_withdraw_requirement), _model.getLimit());
		holder.tv_lv_withdraw.setText(Html.fromHtml(format_withdraw));
		
		return convertView;
	}
	
	/**
	 * Swaps the list reference without notifying observers.
	 */
	public void setData(List<LevelModel> list){
		mList = list;
	}

	public class ViewHolder {
		public TextView tv_lv;
		public TextView tv_lv_friend_rate;
		public TextView tv_lv_withdraw;
		public TextView rl_lv_asc_require;
		public TextView rl_lv_dec_require;
	}
}
