/*
 * Base screen with a back control that finishes the activity and a settable title; subclasses must
 * set their content view before calling super.onCreate, because the views are looked up there.
 */
package com.belsavio.zuan.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belsavio.zuan.R;

public class BackBaseActivity extends BaseActivity implements View.OnClickListener{
	
	private TextView mTitle;
	
	private void initBack() {
		View back = findViewById(R.id.back);
		back.setOnClickListener(this);
		mTitle = (TextView) findViewById(R.id.title);
	}
	
	public void onBack() {
		finish();
	}
	
	/**
	 * Subclasses overriding onClick must call super so the back control keeps working.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			onBack();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		initBack();
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void setTitle(int resId) {
		setTitle(getString(resId));
	}
	
	public void setTitle(String title) {
		mTitle.setText(title);
	}
}
