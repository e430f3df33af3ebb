/*
 * Binds a list of income records to ListView rows, with the row text chosen by a mode string given
 * at construction. In reward mode each row shows a fixed reward label. In invite mode it shows a
 * sentence built around the invited user's nickname. Any other mode shows the ad name plus a
 * platform label picked from the record's ad type code. getView reuses inflated rows through a
 * ViewHolder kept in the row tag, and setData swaps the backing list.
 */
package com.belsavio.zuan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belsavio.zuan.R;
import com.belsavio.zuan.response.IncomeRecordsModel;

import java.util.List;

public class IncomeRecordsAdapter extends BaseAdapter {
	private Context mContext;
	private List<IncomeRecordsModel> mList;
	/**
	 * Mode string that getView compares against two fixed values; any other value, null included,
	 * selects the ad record layout.
	 */
	private String mFlag;
	
	public IncomeRecordsAdapter(Context context, List<IncomeRecordsModel> list,String flag) {
		mContext = context;
		mList = list;
		mFlag = flag;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows instead of failing.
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
			// Inflation and the findViewById lookups run only for a new row; the holder stored in
			// the tag lets reused rows skip them.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_income_record, null);
			holder = new ViewHolder();
			holder.appname = (TextView) convertView.findViewById(R.id.tv_income_appname);
			holder.platform = (TextView) convertView.findViewById(R.id.tv_income_platform);
			holder.points = (TextView) convertView.findViewById(R.id.tv_income_record_integration);
			holder.time = (TextView) convertView.findViewById(R.id.tv_income_time);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Platform visibility is set explicitly in every branch rather than relying on the
		// inflated default, so a reused row always matches the current mode.
		if("flag_income_detail_reward".equals(mFlag)){
			holder.platform.setVisibility(View.GONE);
			holder.appname.setText( mContext.getString(R.string.txt_reward_income));
		}else if("flag_income_detail_invite".equals(mFlag)){
			holder.platform.setVisibility(View.GONE);
			String str = mContext.getString(R.string.txt_invite_success);
			// An empty or null random code picks the plain invite template, otherwise the
			// challenge template. The chosen template is joined with the award suffix before
			// formatting, and the nickname is the only format argument for the joined string.
			str = TextUtils.isEmpty(mList.get(position).getRandom_code())?mContext.getString(R.string.txt_invite_success):mContext.getString(R.string.txt_invite_challenge_id);
			String value = String.format(str + mContext.getString(R.string.txt_invite_receive_award), mList.get(position).getNickname());
			holder.appname.setText(value);
		}else{
			holder.platform.setVisibility(View.VISIBLE);
			String ad_name =mList.get(position).getAd_name(); 
			// A missing or empty ad name falls back to a default label, so the name line is never
			// blank.
			if(TextUtils.isEmpty(ad_name)){
				ad_name = mContext.getString(R.string.txt_default_ad_name);
			}
			holder.appname.setText(ad_name);
			
			// ad_type is matched as a string against fixed codes, each mapped to a partner name
			// resource. Any other code leaves the platform line empty.
			if("101".equals(mList.get(position).getAd_type())){
				holder.platform.setText(mContext.getString(R.string.txt_partener_duomeng));
			}else if("102".equals(mList.get(position).getAd_type())){
				holder.platform.setText(mContext.getString(R.string.txt_partener_domob));
			}else if("104".equals(mList.get(position).getAd_type())){
				holder.platform.setText(mContext.getString(R.string.txt_partener_wepiao));
			}else if("103".equals(mList.get(position).getAd_type())){
				holder.platform.setText(mContext.getString(R.string.txt_partener_youmi));
			}else if("105".equals(mList.get(position).getAd_type())){
				holder.platform.setText(mContext.getString(R.string.txt_partener_dianru));
			}else if("106".equals(mList.get(position).getAd_type())){
				holder.platform.setText(mContext.getString(R.string.txt_partener_mobo));
			}else if("108".equals(mList.get(position).getAd_type())){
				holder.platform.setText(mContext.getString(R.string.txt_partener_miidi));
			}else if("109".equals(mList.get(position).getAd_type())){
				holder.platform.setText(mContext.getString(R.string.txt_partener_emar));
			}else if("110".equals(mList.get(position).getAd_type())){
				holder.platform.setText(mContext.getString(R.string.txt_partener_adyh));
			}else if("111".equals(mList.get(position).getAd_type())){
				holder.platform.setText(mContext.getString(R.string.txt_partener_goog));
			}else if("112".equals(mList.get(position).getAd_type())){
				holder.platform.setText(mContext.getString(R.string.txt_partener_yixia));
			}else if("113".equals(mList.get(position).getAd_type())){
				holder.platform.setText(mContext.getString(R.string.txt_partener_mread));
			}else{
				holder.platform.setText("");
			}
		}
		
		// Shows points as the raw value followed by the points unit string; for example, 50
		// becomes "50" plus that suffix.
		holder.points.setText( mList.get(position).getPoints() + mContext.getString(R.string.txt_task_points));
		holder.time.setText(mList.get(position).getCreate_time());	
		
		return convertView;
	}
	
	/**
	 * Replaces only the list reference and does not notify observers, so the caller must call
	 * notifyDataSetChanged for the rows to refresh.
	 */
	public void setData(List<IncomeRecordsModel> list){
		mList = list;
	}

	/**
	 * Cached child views of one inflated row, stored as that row's tag.
	 */
	public class ViewHolder {
		public TextView appname;
		public TextView platform;
		public TextView points;
		public TextView time;
	}
}
