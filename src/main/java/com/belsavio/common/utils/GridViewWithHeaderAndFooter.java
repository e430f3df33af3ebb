/*
 * GridView that keeps the caller's click and long-click listeners in package fields and registers
 * a GridItemClickListener built on this view in their place.
 */
package com.belsavio.common.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView whose item clicks are reported without the header cells; it holds no header views.
 */
public class GridViewWithHeaderAndFooter extends GridView {
	OnItemClickListener onItemClickListener;
	OnItemLongClickListener onItemLongClickListener;

	public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Always 0, because no header views are ever added.
	 */
	public int getHeaderViewCount() {
		return 0;
	}

	public int getNumColumnsCompatible() {
		return getNumColumns();
	}

	@Override
	public void setOnItemClickListener(OnItemClickListener l) {
		onItemClickListener = l;
		// A null listener clears both the stored field and the framework listener, so no wrapper
		// is left without a target.
		super.setOnItemClickListener(l == null ? null : new GridItemClickListener(this));
	}

	@Override
	public void setOnItemLongClickListener(OnItemLongClickListener l) {
		onItemLongClickListener = l;
		super.setOnItemLongClickListener(l == null ? null : new GridItemClickListener(this));
	}
}
