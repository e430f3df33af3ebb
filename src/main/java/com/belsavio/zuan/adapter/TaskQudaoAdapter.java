/*
 * Shows a list of channel code strings as rows with an icon, name, description and a tier tip.
 * Three known codes each set their own icon and texts, and the tip depends only on the row's
 * position, not on its code. Rows are recycled through a ViewHolder in the view tag, and setData
 * swaps the list without notifying observers.
 */
package com.belsavio.zuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsavio.zuan.R;

import java.util.List;

public class TaskQudaoAdapter extends BaseAdapter {

	private Context mContext;
	private List<String> mList;
	
	public TaskQudaoAdapter(Context context, List<String> list) {
		mContext = context;
		mList = list;
	}
	
	@Override
	public int getCount() {
		return mList == null?0:mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList == null?null:mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_task_qudao, null);
			holder = new ViewHolder();
			holder.ivAdIcon = (ImageView) convertView.findViewById(R.id.iv_ad_icon);
			holder.tvAdName = (TextView) convertView.findViewById(R.id.tv_ad_name);
			holder.tvAdNote = (TextView) convertView.findViewById(R.id.tv_ad_note);
			holder.tvAdTip = (TextView) convertView.findViewById(R.id.tv_ad_tip);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Codes are compared by string value; any other code sets no icon, name or note in this
		// method.
		if("102".equals(mList.get(position).toString())){
			holder.ivAdIcon.setBackgroundResource(R.drawable.task_icon_domob);
			holder.tvAdName.setText(R.string.txt_qudao_domob);
			holder.tvAdNote.setText(R.string.txt_dec_domob);
		}else if("110".equals(mList.get(position).toString())){
			holder.ivAdIcon.setBackgroundResource(R.drawable.task_icon_eyh);
			holder.tvAdName.setText(R.string.txt_partener_adyh);
			holder.tvAdNote.setText(R.string.txt_dec_eyh);
		}else if("101".equals(mList.get(position).toString())){
			holder.ivAdIcon.setBackgroundResource(R.drawable.task_icon_dm);
			holder.tvAdName.setText(R.string.txt_qudao_duomeng);
			holder.tvAdNote.setText(R.string.txt_dec_duomeng);
		}
		
		// Tips are assigned by position in pairs. Rows 0 and 1 get the top tip, rows 2 and 3 the
		// next, rows 4 and 5 the third, and row 6 onward the last, so the list order acts as the
		// ranking.
		if(position<2){
			holder.tvAdTip.setText(R.string.txt_tip_partener_genius);
		}else if(position<4){
			holder.tvAdTip.setText(R.string.txt_tip_partener_good);
		}else if(position<6){
			holder.tvAdTip.setText(R.string.txt_tip_partener_usual);
		}else{
			holder.tvAdTip.setText(R.string.txt_tip_partener_otherwise);
		}
		
		return convertView;
	}
	
	public void setData(List<String> list){
		mList = list;
	}

	public class ViewHolder {
		public ImageView ivAdIcon;
		public TextView tvAdName;
		public TextView tvAdNote;
		public TextView tvAdTip;
	}
}
