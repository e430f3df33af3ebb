/*
 * Dialog for picking a share target from a two-column grid. The constructor reads the display
 * metrics through the hosting Activity, fetches the entries for the requested ids from the
 * ShareItemProvider singleton, and wraps them in one ShareGridAdapter that the content view later
 * uses. createLoadingView and createContentView each build and return a view hierarchy in code,
 * and neither one sets it as the dialog's content. setListener hands the item-click callback to
 * the adapter, which passes it to every grid cell.
 */
package com.belsavio.zuan.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.IWXAPI;

public class ShareDialog extends Dialog{
	Context context;
	private int screenSize;
	/**
	 * Filled once in the constructor and reused for every dp-to-pixel conversion here and inside
	 * the grid adapter.
	 */
	private DisplayMetrics metrics;
	private ShareItemProvider itemProvider;
	private boolean enabled = true;
	private IWXAPI wxApi;
	private int shareType;
	private boolean toTimeline;
	/**
	 * Built in the constructor, so setListener works even before any view has been created.
	 */
	private ShareGridAdapter adapter;

	protected ShareDialog(Context context, IWXAPI wxApi, int type,boolean toTimeline, int[] ids) {
		super(context);
		this.shareType = type;
		this.wxApi = wxApi;
		this.toTimeline = toTimeline;
		itemProvider = ShareItemProvider.getInstance(context);
		// The metrics come from the window manager of the Activity's default display, so the
		// context passed in must be an Activity, otherwise the cast throws ClassCastException.
		metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		setCanceledOnTouchOutside(false);
		// The smaller of width and height gives the short screen side whatever the orientation,
		// e.g. 1080 for both 1080x1920 and 1920x1080.
		screenSize = Math.min(metrics.widthPixels, metrics.heightPixels);
		adapter = new ShareGridAdapter(context,itemProvider.getItems(ids), metrics);
		this.context = context;
	}
	
	
	/**
	 * Builds a rounded panel holding the text "configuring share data, please wait" beside a small
	 * progress spinner.
	 */
	protected LinearLayout createLoadingView(Context context){
		LinearLayout view = new LinearLayout(context);
		int padding = ShareUtils.dpToPx(context, 7, metrics);
		view.setPadding(0, padding, 0, padding);
		int cornerRadius = ShareUtils.dpToPx(context, 4, metrics);
		// RoundRectShape takes eight values, an x and y radius pair for each corner going
		// clockwise from the top-left, so all four corners get the same 4dp radius.
		float[] rect = {cornerRadius, cornerRadius, cornerRadius, cornerRadius, 	
				cornerRadius, cornerRadius, 
				cornerRadius, cornerRadius};
		// Passing null for the inset and the inner radii gives a solid rounded rectangle with no
		// hole.
		ShapeDrawable sd = new ShapeDrawable(new RoundRectShape(rect, null, null));
		sd.getPaint().setColor(Color.parseColor(""));
		view.setBackgroundDrawable(sd);
		
		LinearLayout loadingLayout = new LinearLayout(context);
		loadingLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		loadingLayout.setGravity(Gravity.CENTER);
		loadingLayout.setPadding(padding, padding, padding, padding);
		
		LinearLayout sharingLayout = new LinearLayout(context);
		sharingLayout.setGravity(Gravity.CENTER);
		sharingLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		
		// The progressBarStyleSmallInverse style attribute selects the small indeterminate
		// spinner.
		ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmallInverse);
		progressBar.setEnabled(true);
		TextView txtTitle = new TextView(context);
		txtTitle.setText("配置分享数据中，请稍后");
		txtTitle.setTextColor(Color.BLACK);
		
		// The text is added before the spinner, so in this horizontal layout the spinner sits to
		// the right of the text.
		sharingLayout.addView(txtTitle);
		sharingLayout.addView(progressBar);
		
		loadingLayout.addView(sharingLayout);
		view.addView(loadingLayout);
		
		return view;
			
	}
	
	
	
	/**
	 * Builds a vertical stack of a title row, a gradient divider and the share grid, with the
	 * panel padding converted from 7dp.
	 */
	protected LinearLayout createContentView(Context context, ShareContent content) {
		int padding = ShareUtils.dpToPx(context, 7, metrics);
		LinearLayout rootLayout = new LinearLayout(context);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setPadding(0, padding, 0, padding);
		rootLayout.setGravity(Gravity.CENTER);

		// dialog background corner
		int cornerRadius = ShareUtils.dpToPx(context, 4, metrics);
		float[] rect = {cornerRadius, cornerRadius, cornerRadius, cornerRadius, 
				        cornerRadius, cornerRadius, 
				        cornerRadius, cornerRadius};
		ShapeDrawable sd = new ShapeDrawable(new RoundRectShape(rect, null, null));
		sd.getPaint().setColor(Color.parseColor(""));
		rootLayout.setBackgroundDrawable(sd);
		RelativeLayout titleLayout = new RelativeLayout(context);
		titleLayout.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


		TextView title = new TextView(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			
		title.setLayoutParams(params);
		title.setText("");
		title.setTextSize(18);
		title.setTextColor(Color.BLACK);
		title.setId(1);
		title.setPadding(padding, padding, 0, padding);
		titleLayout.addView(title);

		// 分割线
		LinearLayout divider = new LinearLayout(context);
		// The divider height of 5 is in raw pixels and is not converted through dpToPx the way the
		// paddings are.
		divider.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 5));
		divider.setBackgroundDrawable(new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
						Color.parseColor(""),
						Color.parseColor(""),
						Color.parseColor("")}));

		LinearLayout gridLayout = new LinearLayout(context);
			
		gridLayout.setOrientation(LinearLayout.VERTICAL);
		// The grid is created with the dialog's own context from getContext rather than with the
		// context parameter.
		GridView gridView = new GridView(getContext());
		// ColorDrawable(0) is fully transparent, which hides the grid's default pressed highlight.
		gridView.setSelector(new ColorDrawable(0));
		gridView.setGravity(Gravity.CENTER);
		// Cells fill the grid row by row, so five items take three rows and the last row has one
		// empty cell.
		gridView.setNumColumns(2);
		// This is the same adapter built in the constructor, so a listener set through setListener
		// applies to these cells.
		gridView.setAdapter(adapter);
		gridLayout.addView(gridView);

		// add to root layout
		rootLayout.addView(titleLayout);
		rootLayout.addView(divider);
		rootLayout.addView(gridLayout);
		return rootLayout;

	}
	
	/**
	 * The click listener reads adapter.listener at the moment of the click, so calling this again
	 * later replaces the callback for cells that already exist.
	 */
	protected void setListener(OnShareItemClickListener listener){
		adapter.setListener(listener);	
	}
}
