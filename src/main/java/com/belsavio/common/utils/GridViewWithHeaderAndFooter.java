package com.belsavio.common.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView that keeps header and footer views; item clicks are reported without the header cells.
 */
public class GridViewWithHeaderAndFooter extends GridView {
	OnItemClickListener onItemClickListener;
	OnItemLongClickListener onItemLongClickListener;
	private final List<View> headers = new ArrayList<View>();
	private final List<View> footers = new ArrayList<View>();

	public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addHeaderView(View v) {
		headers.add(v);
	}

	public void addFooterView(View v) {
		footers.add(v);
	}

	public int getHeaderViewCount() {
		return headers.size();
	}

	public int getNumColumnsCompatible() {
		return getNumColumns();
	}

	@Override
	public void setOnItemClickListener(OnItemClickListener l) {
		onItemClickListener = l;
		super.setOnItemClickListener(l == null ? null : new GridItemClickListener(this));
	}

	@Override
	public void setOnItemLongClickListener(OnItemLongClickListener l) {
		onItemLongClickListener = l;
		super.setOnItemLongClickListener(l == null ? null : new GridItemClickListener(this));
	}
}
