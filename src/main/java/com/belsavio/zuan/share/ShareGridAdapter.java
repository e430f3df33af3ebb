/*
 * Supplies the share dialog's grid cells, each built entirely in code from an integer item id.
 * getView casts each entry of items to Integer, builds a fresh cell through createItemView and
 * createItem, and attaches a ShareItemClickListener that carries that id. createItem takes the
 * icon from the ShareItemProvider singleton and picks the label from a chain of id checks. The
 * listener field is package-visible so the click listener can read it at click time.
 */
package com.belsavio.zuan.share;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class ShareGridAdapter extends BaseAdapter {

	private Context context;
	/**
	 * A raw list whose entries must be Integer ids; any other element type throws
	 * ClassCastException when getView casts it.
	 */
	private List items;
	private DisplayMetrics metrics;
	/**
	 * Measured in dp and converted to pixels for each cell through the cached metrics.
	 */
	private int iconSize = 40;

	OnShareItemClickListener listener;

	private Handler handler = new Handler();

	protected ShareGridAdapter(Context context, List items,
			DisplayMetrics metrics) {
		this.items = items;
		this.metrics = metrics;
		this.context = context;
	}

	/**
	 * Builds a white horizontal row with an icon of iconSize dp, followed by a label placed at the
	 * bottom with a 5dp bottom margin and 6dp left padding.
	 */
	private View createItemView(int index, final int position) {
		ShareGridItem item = createItem(index);
		int imageSize = ShareUtils.dpToPx(context, iconSize, metrics);
		int margin= ShareUtils.dpToPx(context,5, metrics);
		LinearLayout root = new LinearLayout(context);
		root.setBackgroundColor(Color.WHITE);

		LinearLayout pageItem = new LinearLayout(context);
		pageItem.setOrientation(LinearLayout.HORIZONTAL);
		pageItem.setBackgroundColor(Color.WHITE);
		int padding = ShareUtils.dpToPx(context, 10, metrics);
		int paddingTop = ShareUtils.dpToPx(context, 7, metrics);
		pageItem.setPadding(padding, paddingTop, 0, paddingTop);
		pageItem.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		ImageView imageView = new ImageView(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageSize, imageSize);
		layoutParams.gravity = Gravity.CENTER;
		imageView.setLayoutParams(layoutParams);
		imageView.setImageDrawable(item.icon);

		TextView textView = new TextView(context);
		textView.setText(item.label);
		textView.setTextColor(Color.BLACK);
		LinearLayout.LayoutParams txtLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		txtLayoutParams.bottomMargin = margin;
		txtLayoutParams.gravity = Gravity.BOTTOM;
		textView.setGravity(Gravity.CENTER);
		textView.setLayoutParams(txtLayoutParams);
		textView.setPadding(ShareUtils.dpToPx(context, 6, metrics), 0, 0, 0);

		pageItem.addView(imageView);
		pageItem.addView(textView);

		LinearLayout splitLine = new LinearLayout(context);
		splitLine.setBackgroundColor(Color.argb(255, 150, 150, 150));
		splitLine.setLayoutParams(new LinearLayout.LayoutParams(3, LinearLayout.LayoutParams.MATCH_PARENT));

		root.addView(pageItem);
		return root;
	}
	/**
	 * Ids 1 through 6 get a label; any other id leaves label null, which the TextView shows as no
	 * text.
	 */
	private ShareGridItem createItem(int index) {
		ShareGridItem item = new ShareGridItem(this);
	
		// A null drawable from the provider simply leaves the ImageView empty.
		Drawable dr = ShareItemProvider.getInstance(context).getIcon(index);
	
		if(index == 3){
            item.label = "";
		}else if(index == 1){
            item.label = "";
		}else if(index == 6){
            item.label = "";
		}else if(index == 4){
            item.label = "";
		}else if(index == 5){
			item.label = "";
	 	}else if (index == 2) {
			item.label = "";
		}
		item.icon = dr;
		return item;
	}

	protected void setListener(OnShareItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// There is no null check, so items must be non-null before the grid asks for its count.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// No model object is exposed, and getItemId returns 0 for every position; the item id
		// reaches the callback through ShareItemClickListener instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int id = (Integer) items.get(position);
		// convertView is ignored, so every bind builds a brand-new cell view.
		View view = createItemView(id, position);
		// The listener captures the item id rather than the grid position, so the callback gets
		// the id from items.
		view.setOnClickListener(new ShareItemClickListener(this, id));
		return view;
	}
}
