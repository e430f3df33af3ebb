/*
 * A TextView that draws a list of records itself, as rows 60 px apart, each with a message
 * centered on messageX and a time starting at timeX. The row at position is drawn in red at baseY,
 * and the other rows in gray above and below it, wrapping around the list until the view's edges.
 * The list starts with one placeholder row until setList replaces it; position is public, and
 * setList does not redraw.
 */
package com.belsavio.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.belsavio.zuan.response.LastExchangeRecordsModel;

import java.util.ArrayList;
import java.util.List;

public class VerticalScrollTextView extends TextView {
	private List<LastExchangeRecordsModel> list;
	private Paint titlePaint;
	private Paint timePaint;
	private Paint highlightPaint;
	private Paint highlightTimePaint;
	private float messageX;
	private float timeX;
	private float baseY;
	private int viewHeight;

	public int position = 0;
	Handler handler = new Handler();
	Runnable scrollRunnable = new VerticalScrollRedrawTask(this);

	public VerticalScrollTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}
	public VerticalScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}
	public VerticalScrollTextView(Context context) {
		super(context);
		initPaints();
	}


	/**
	 * 初始化默认数据和画笔
	 */
	private void initPaints() {
		setFocusable(true);
		if (null == list) {
			list = new ArrayList<LastExchangeRecordsModel>();
			LastExchangeRecordsModel model = new LastExchangeRecordsModel();
			model.setMessage("暂无数据");
			model.setExchange_time("");
			list.add(0, model);
		}

		// title的画笔
		titlePaint = new Paint();
		titlePaint.setAntiAlias(true);
		// Text sizes are raw pixels, not scaled for screen density.
		titlePaint.setTextSize(22);
		titlePaint.setColor(Color.parseColor("#444444"));
		titlePaint.setTypeface(Typeface.SERIF);

		// time的画笔
		timePaint = new Paint();
		timePaint.setAntiAlias(true);
		timePaint.setTextSize(20);
		timePaint.setColor(Color.parseColor("#959595"));
		timePaint.setTypeface(Typeface.SERIF);

		// 高亮title 和time的画笔
		highlightPaint = new Paint();
		highlightPaint.setAntiAlias(true);
		highlightPaint.setColor(Color.parseColor("#EC3537"));
		highlightPaint.setTextSize(22);
		highlightPaint.setTypeface(Typeface.SERIF);
		
		highlightTimePaint = new Paint();
		highlightTimePaint.setAntiAlias(true);
		highlightTimePaint.setColor(Color.parseColor("#EC3537"));
		highlightTimePaint.setTextSize(20);
		highlightTimePaint.setTypeface(Typeface.SERIF);
	}


	/**
	 * Returns the live list, not a copy.
	 */
	public List<LastExchangeRecordsModel> getList() {
		return list;
	}

	// 实时更新轮播栏目内容
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		canvas.drawColor(0x0EFEFFFF);

		//设置居中
		Paint titlePaint = this.titlePaint;
		Paint highlightPaint = this.highlightPaint;
		Paint timePaint = this.timePaint;
		Paint highlightTimePaint = this.highlightTimePaint;

		// Messages are centered on messageX; the time paints keep the default left alignment, so
		// times start at timeX.
		titlePaint.setTextAlign(Paint.Align.CENTER);
		// -1 marks an empty list; returning here keeps the draw from reading it.
		if (position == -1)
			return;

		highlightPaint.setTextAlign(Paint.Align.CENTER);

		//高亮title
		canvas.drawText(list.get(position).getMessage(), this.messageX, baseY, highlightPaint);
		canvas.drawText(list.get(position).getExchange_time(), this.timeX, baseY, highlightTimePaint);

		//在当前元素之上绘制title
		float localBaseY = baseY;
		// Rows above the current one, every 60 px, until y would go negative. Indices wrap through
		// (size + i) % size, so 3 items at position 0 give 2, 1, 0. The loop also ends once i
		// drops below -size, where Java's remainder turns negative.
		for (int i = position - 1; (list.size() + i) % list.size() >= 0; i--) {
			if ((localBaseY -= 60) < 0)
				break;
			canvas.drawText(list.get((list.size() + i) % list.size()).getMessage(), this.messageX, localBaseY, titlePaint);
			canvas.drawText(list.get((list.size() + i) % list.size()).getExchange_time(), this.timeX, localBaseY, timePaint);
		}

		//在当前元素之下绘制title
		localBaseY = baseY;
		// Rows below the current one, every 60 px, until past viewHeight, with i % size wrapping.
		// With h = 180 and baseY 40, the highlighted row is at 40, the next two at 100 and 160,
		// and none fit above.
		for (int i = position + 1; i % list.size() < list.size(); i++) {
			if ((localBaseY += 60) > viewHeight)
				break;
			canvas.drawText(list.get(i % list.size()).getMessage(), this.messageX, localBaseY, titlePaint);
			canvas.drawText(list.get(i % list.size()).getExchange_time(), this.timeX, localBaseY, timePaint);
		}
	}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
			// For w = 720, messageX is 220 and timeX is 600.
			messageX = w/3 - 20;
			this.timeX = w * 5/6;
			viewHeight = h;
			// Integer division: h = 180 gives 180 / 3 - 20 = 40, and h = 200 gives 200 / 3 - 20 =
			// 46. Heights under 60 count as one row: h = 50 gives 30.
			baseY = (float) (h / Math.max(1, h / 60) - 20);
		}

		/**
		 * Keeps the caller's list itself; position is kept while it is inside the list, else it goes
		 * back to the first row (-1 for an empty list). No redraw is requested.
		 */
		public void setList(List<LastExchangeRecordsModel> list) {
			this.list = list;
			if (position >= list.size()) {
				position = list.isEmpty() ? -1 : 0;
			}
		}


	}
