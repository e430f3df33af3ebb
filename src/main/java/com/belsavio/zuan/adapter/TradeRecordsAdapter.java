/*
 * Binds a list of TradeRecordsModel rows into a list view, and the flag string given at
 * construction picks which fields fill each row's title, amount and status. getView inflates
 * item_trade_record only when no recycled view is passed in, caches its four TextViews in a
 * ViewHolder stored as the view's tag, and later binds reuse them. Five flag values are
 * recognised; for any other flag only the time is set, so the other three fields keep whatever a
 * recycled view last showed. setData swaps the list reference without calling
 * notifyDataSetChanged, so the caller has to trigger the refresh.
 */
package com.belsavio.zuan.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belsavio.common.utils.StringUtils;
import com.belsavio.zuan.R;
import com.belsavio.zuan.response.TradeRecordsModel;

import java.util.List;

public class TradeRecordsAdapter extends BaseAdapter {
	
	private Context mContext;
	private List<TradeRecordsModel> mList;
	/**
	 * Compared with equals against fixed literals in getView, so a null flag simply matches no
	 * branch.
	 */
	private String mFlag;

	public TradeRecordsAdapter(Context context, List<TradeRecordsModel> list, String flag) {
		super();
		mContext = context;
		this.mList = list;
		mFlag = flag;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the list never calls getView and never reaches the
		// unchecked mList.get below.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList == null ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they do not follow an item when the list is replaced or
		// reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder ;
		if(convertView == null){
			// Inflating with a null root means layout params declared on the row's root element
			// are not applied.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_trade_record, null);
			holder = new ViewHolder();
			holder.trade_title = (TextView) convertView.findViewById(R.id.tv_trade_title);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.money = (TextView) convertView.findViewById(R.id.tv_money);
			holder.status = (TextView) convertView.findViewById(R.id.tv_status);
			// Storing the holder as the tag lets the else branch recover all four views without
			// calling findViewById again.
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		TradeRecordsModel trm = mList.get(position);
		if("flag_trade_record_withdraw_alipay".equals(mFlag)){
			holder.trade_title.setText(trm.getAlipay());
			holder.money.setText(trm.getMoney() + mContext.getString(R.string.lyx));
			// apply_type values 0, 1 and 2 each map to a status string; any other value sets no
			// status, so a recycled row keeps its previous status text.
			if (mList.get(position).getApply_type() == 0){
				// String.format with no arguments returns the resource text, which then goes
				// through Html.fromHtml so markup in the resource is rendered rather than shown
				// literally.
				String status = String.format(mContext.getString(R.string.status_not_handles));
				holder.status.setText(Html.fromHtml(status));
			}else if (mList.get(position).getApply_type() == 1) {
				holder.status.setText(R.string.status_duill);
			}else if (mList.get(position).getApply_type() == 2) {
				String status = String.format(mContext.getString(R.string.status_reject));
				holder.status.setText(Html.fromHtml(status));
			}
			
		} else if ("flag_trade_record_withdraw_wechat".equals(mFlag)) {
			holder.trade_title.setText(trm.getNickname());
			holder.money.setText(trm.getMoney() + mContext.getString(R.string.lyx));
			if (mList.get(position).getApply_type() == 0){
				String status = String.format(mContext.getString(R.string.status_not_handles));
				holder.status.setText(Html.fromHtml(status));
			}else if (mList.get(position).getApply_type() == 1) {
				holder.status.setText(R.string.status_duill);
			}else if (mList.get(position).getApply_type() == 2) {
				String status = String.format(mContext.getString(R.string.status_reject));
				holder.status.setText(Html.fromHtml(status));
			}
		} else if ("flag_trade_record_exchange_flow".equals(mFlag)) {
			// The title comes from the out_exchange_flow format resource, with the user number and
			// bill value filling its placeholders in that order.
			String tradeTitle = String.format(mContext.getString(R.string.out_exchange_flow), trm.getUserNumber(), trm.getBillValue());
			holder.trade_title.setText(tradeTitle);
			holder.money.setText(trm.getPoints() + mContext.getString(R.string.lyx1));
			// Only 0 and 1 are checked explicitly; every other result value, including negatives,
			// falls through to the reject text.
			if(trm.getResult() == 0){
				holder.status.setText(R.string.success);
			}else if(trm.getResult() == 1){
				String status = String.format(mContext.getString(R.string.failed));
				holder.status.setText(Html.fromHtml(status));
			}else{
				String status = String.format(mContext.getString(R.string.reject));
				holder.status.setText(Html.fromHtml(status));
			}
		} else if ("flag_trade_record_exchange_huafei".equals(mFlag)) {
			String tradeTitle = String.format(mContext.getString(R.string.out_trade_huafei), trm.getUserNumber(), trm.getBillValue());
			holder.trade_title.setText(tradeTitle);
			holder.money.setText(trm.getPoints() + mContext.getString(R.string.lyx1));
			if(trm.getResult() == 0){
				holder.status.setText(R.string.success);
			}else if(trm.getResult() == 1){
				String status = String.format(mContext.getString(R.string.failed));
				holder.status.setText(Html.fromHtml(status));
			}else{
				String status = String.format(mContext.getString(R.string.reject));
				holder.status.setText(Html.fromHtml(status));
			}
		} else if ("flag_trade_record_recharge".equals(mFlag)) {
			holder.trade_title.setText(trm.getRecharge_goods());
			// Points are divided by 100.0 and turned into a string through Double.toString before
			// formatDecimal, e.g. 1250 gives 12.5, which becomes "12.5".
			String recharge = StringUtils.formatDecimal(trm.getPoints() / 100.0 + "");
			holder.money.setText(recharge + mContext.getString(R.string.lyx));
			// Unlike the exchange branches, result 0 here selects the wait text, 1 selects success
			// and anything else selects failure.
			if(trm.getResult() == 0){
				holder.status.setText(R.string.wait);
			}else if(trm.getResult() == 1){
				String status = String.format(mContext.getString(R.string.success_work));
				holder.status.setText(Html.fromHtml(status));
			}else{
				String status = String.format(mContext.getString(R.string.fail_work));
				holder.status.setText(Html.fromHtml(status));
			}
		} 
		// The time is set outside the flag branches, so it is refreshed for every row whatever the
		// flag.
		holder.time.setText(trm.getCreate_time());
		return convertView;
	}
	
	/**
	 * Only the reference changes; the list view keeps showing stale rows until
	 * notifyDataSetChanged is called.
	 */
	public void setData(List<TradeRecordsModel> list){
		mList = list;
	}

	/**
	 * Holds the four row TextViews so each inflated row is searched with findViewById only once.
	 */
	public class ViewHolder {
		public TextView trade_title; //交易标题
		public TextView time;		//交易时间
		public TextView money;		//金额
		public TextView status;		//交易状态
	}

}
