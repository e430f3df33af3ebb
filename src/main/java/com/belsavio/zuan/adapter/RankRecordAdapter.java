/*
 * Lists ranking entries with a rank number, avatar, nickname and an amount derived from the points
 * string. The top three rows are bold italic in an accent color, and the rest are plain gray. The
 * mode flag from the constructor decides whether the amount uses the friend template with a
 * visible friend count, or the plain template with the count hidden. Avatars load through the
 * shared Universal Image Loader instance, with a bundled icon when no URL is present.
 */
package com.belsavio.zuan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belsavio.common.utils.StringUtils;
import com.belsavio.zuan.R;
import com.belsavio.zuan.response.RankRecordModel;

import java.util.List;

public class RankRecordAdapter extends BaseAdapter {
	private Context mContext;
	private List<RankRecordModel> mList;
	/**
	 * Process-wide loader singleton; the library requires it to be initialized with a
	 * configuration before displayImage is called.
	 */
	private ImageLoader mImageLoader = ImageLoader.getInstance();
	/**
	 * Ranking mode: 2 selects the friend layout, and any other value selects the plain one.
	 */
	private int mFlag = 0;

	public RankRecordAdapter(Context context, List<RankRecordModel> list,int flag) {
		mContext = context;
		mList = list;
		mFlag = flag;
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_rank_record, null);
			holder = new ViewHolder();
			holder.tvRank = (TextView) convertView.findViewById(R.id.tv_rank);
			holder.ivHead = (ImageView) convertView.findViewById(R.id.imgHead);
			holder.tvUsername = (TextView) convertView.findViewById(R.id.tv_header_username);
			holder.tvFriendNum  = (TextView) convertView.findViewById(R.id.tv_friend_num);
			holder.tvMoney  = (TextView) convertView.findViewById(R.id.tv_money);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every branch sets the typeface and all three colors, so a recycled top-three row loses
		// its accent when it is rebound lower in the list.
		if(position==0){
			holder.tvRank.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
			holder.tvRank.setTextColor(Color.parseColor("#ec8335"));
			holder.tvUsername.setTextColor(Color.parseColor("#ec8335"));
			holder.tvMoney.setTextColor(Color.parseColor("#ec8335"));
		}else if(position==1){
			holder.tvRank.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
			holder.tvRank.setTextColor(Color.parseColor("#ec8335"));
			holder.tvUsername.setTextColor(Color.parseColor("#ec8335"));
			holder.tvMoney.setTextColor(Color.parseColor("#ec8335"));
		}else if(position==2){
			holder.tvRank.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
			holder.tvRank.setTextColor(Color.parseColor("#ec8335"));
			holder.tvUsername.setTextColor(Color.parseColor("#ec8335"));
			holder.tvMoney.setTextColor(Color.parseColor("#ec8335"));
		}else{
			holder.tvRank.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
			holder.tvRank.setTextColor(Color.parseColor("#444444"));
			holder.tvUsername.setTextColor(Color.parseColor("#444444"));
			holder.tvMoney.setTextColor(Color.parseColor("#444444"));
		}
			
		// The rank is one-based from the list position, so row 0 shows "1".
		holder.tvRank.setText((position + 1)+"");
		// An empty or null URL shows the built-in head icon, which also replaces any avatar left
		// on a recycled row.
		if(TextUtils.isEmpty(mList.get(position).getHead_url())){
			holder.ivHead.setImageResource(R.drawable.icon_head);
		}else{
			mImageLoader.displayImage(mList.get(position).getHead_url(), holder.ivHead);
		}
		
		if(TextUtils.isEmpty(mList.get(position).getNickname())){
			holder.tvUsername.setText(R.string.txt_default_nickname);
		}else{
			holder.tvUsername.setText(mList.get(position).getNickname());
		}
		
		// flag 2 is the friend ranking, which also shows the friend count
		if(2 == mFlag){
			int pointVal = 0;
			// An empty points string counts as zero, and non-numeric text makes parseInt throw
			// NumberFormatException. For "1234", 1234 / 100.0 gives 12.34, and the string "12.34"
			// is what reaches formatMoney.
			if(!TextUtils.isEmpty(mList.get(position).getPoints())){
				pointVal = Integer.parseInt(mList.get(position).getPoints());
			}
			String format = String.format(mContext.getResources().getString(R.string.txt_rank_record_friend), StringUtils.formatMoney(pointVal / 100.0 + ""));
			// The friend template goes through Html.fromHtml, while the plain template below is
			// set as literal text.
			holder.tvMoney.setText(Html.fromHtml(format));
			String formatFriend = String.format(mContext.getResources().getString(R.string.txt_rank_record_friend_num), mList.get(position).getFriend_num());
			holder.tvFriendNum.setText(formatFriend);
			// Visibility is set in both branches, so a reused row matches the current mode.
			holder.tvFriendNum.setVisibility(View.VISIBLE);
		}else{
			int pointVal = 0;
			if(!TextUtils.isEmpty(mList.get(position).getPoints())){
				pointVal = Integer.parseInt(mList.get(position).getPoints());
			}
			String format = String.format(mContext.getResources().getString(R.string.txt_rank_record), StringUtils.formatMoney(pointVal / 100.0 + ""));
			holder.tvMoney.setText(format);
			holder.tvFriendNum.setVisibility(View.GONE);
		}
				
		return convertView;
	}
	
	public void setData(List<RankRecordModel> list){
		mList = list;
	}

	public class ViewHolder {
		public TextView tvRank;
		public ImageView ivHead;
		public TextView tvUsername;
		public TextView tvFriendNum;
		public TextView tvMoney;
	}
}
