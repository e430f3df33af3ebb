/*
 * Shows the user's invite code, the earnings ratios for first- and second-level friends, and the
 * team's friend count. initView derives the code from the stored user id and fills every label.
 * onCreate then fetches team info through requestGetTeamInfo, whose listeners receive this
 * activity. Taps copy the code, open the why and how pages, or open the share screen with the
 * invite flag set.
 */
package com.belsavio.zuan.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belsavio.common.utils.InviteCodeUtils;
import com.belsavio.common.utils.ToolBox;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.BelsavioManager;
import com.belsavio.zuan.R;
import com.belsavio.zuan.request.BelsavioRequestBase;
import com.belsavio.zuan.request.BelsavioRequestBaseModel;
import com.belsavio.zuan.request.GsonRequest;
import com.belsavio.zuan.response.TeamInfoModel;

/**
 * 我要邀请
 * 
 */
public class InviteFriendsActivity extends  BackBaseActivity{

	final static String TAG = InviteFriendsActivity.class.getName();

	private TextView mTvInviteCode; // 邀请码
	TextView mTvInviteFriendTotal; // 邀请好友达到人数
	TextView mTvInviteFriendFirst; // 一级好友
	TextView mTvInviteFriendSecond; // 二级好友
	private String mInviteCode;

	Handler mHandler = new InviteFriendsHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ui_activity_invite_friends);
		super.onCreate(savedInstanceState);
		BelsavioManager.getInstance().addActivity(this);
		
		setTitle(getString(R.string.dig_my_team_dig));
		
		initView();
		setListener();
		// The team info request is sent only after initView has bound the count views.
		requestGetTeamInfo(new BelsavioRequestBase.getTeamInfo(BelsavioRequestBase.getInstance()));
	}

	private void initView() {
		// InviteCodeUtils computes the code locally from the user id, and mInviteCode keeps it for
		// the copy action.
		mInviteCode = InviteCodeUtils.fromUserId(BelsavioConfig.getUserID());
		
		mTvInviteCode = (TextView) findViewById(R.id.ui_tv_invite_friend_invite_code);
		// The resource is a format template with HTML markup: the code is substituted first, then
		// Html.fromHtml styles the result.
		mTvInviteCode.setText(Html.fromHtml(String.format(
				getString(R.string.invite_friends_code), mInviteCode)));
		mTvInviteFriendTotal = (TextView) findViewById(R.id.ui_tv_invite_friend_total);
		mTvInviteFriendFirst = (TextView) findViewById(R.id.ui_tv_invite_friend_first);
		mTvInviteFriendSecond = (TextView) findViewById(R.id.ui_tv_invite_friend_second);

		TextView copyCodeView = (TextView) findViewById(R.id.ui_tv_invite_friend_copy_code);
		// Paint.setFlags replaces the whole flag set, so anti-aliasing is switched back on right
		// after. Each link-style view below gets the same pair of calls.
		copyCodeView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		copyCodeView.getPaint().setAntiAlias(true);
		TextView textView = (TextView) findViewById(R.id.ui_tv_invite_why);
		textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		textView.getPaint().setAntiAlias(true);
		textView = (TextView) findViewById(R.id.ui_tv_invite_how);
		textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		textView.getPaint().setAntiAlias(true);
		textView = (TextView) findViewById(R.id.ui_tv_invite_friend_share_invite);
		textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		textView.getPaint().setAntiAlias(true);
		
		textView = (TextView) findViewById(R.id.ui_tv_invite_friend_first_ratio); // 一级好友收益比例
		textView.setText(Html.fromHtml(String.format(getString(R.string.invite_friends_ratio))));
		textView = (TextView) findViewById(R.id.ui_tv_invite_friend_first_ratio_number);
		// The first- and second-friend percentages come from inherited getters and appear in
		// several labels below, so changing a getter changes every one of them.
		textView.setText(getFristFriendPercent());
		textView = (TextView) findViewById(R.id.ui_tv_invite_friend_first_ratio_highers);
		textView.setText(Html.fromHtml(String.format(getString(R.string.invite_friends_ratio_higher), 
				getFristFriendPercent())));
		textView = (TextView) findViewById(R.id.ui_tv_invite_friend_second_ratio_numer);
		textView.setText(getSecondFriendPercent());
		textView = (TextView) findViewById(R.id.ui_tv_invite_friend_second_ratio_highers);
		textView.setText(Html.fromHtml(String.format(getString(R.string.invite_friends_ratio_higher_second),
				getSecondFriendPercent())));

		// The total is first shown with a count of 0.
		mTvInviteFriendTotal.setText(Html.fromHtml(String.format(
				getString(R.string.invite_friends_total), 0)));
		// The copy-code listener is set here, while the other links are wired in setListener; all
		// of them send clicks to onClick.
		copyCodeView.setOnClickListener(this);
		textView = (TextView) findViewById(R.id.ui_tv_invite_friend_first_tip);
		textView.setText(String.format(getString(R.string.invite_click_help), getFristFriendPercent()));
		textView = (TextView) findViewById(R.id.ui_tv_invite_something_help);
		textView.setText(String.format(getString(R.string.invite_something_help), getSecondFriendPercent()));
	}
	
	private void setListener() {
		findViewById(R.id.ui_tv_invite_why).setOnClickListener(this);
		findViewById(R.id.ui_tv_invite_how).setOnClickListener(this);
		findViewById(R.id.ui_iv_invite_share).setOnClickListener(this);
		findViewById(R.id.ui_tv_invite_friend_share_invite).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ui_tv_invite_friend_copy_code:
			// Copy Invite code.
			ToolBox.copyToClipboard(mInviteCode, InviteFriendsActivity.this);
			Toast.makeText(this, R.string.copy_text_done, Toast.LENGTH_LONG).show();
			break;
		case R.id.ui_tv_invite_why:
			startActivity(new Intent(this, InviteWhyActivity.class));
			break;
		case R.id.ui_tv_invite_how:
			startActivity(new Intent(this, InviteHowActivity.class));
			break;
		case R.id.ui_iv_invite_share:
		// The share icon and the share link take the same path. The static sFlagShareOrInvite is
		// set to 1 and also passed as the "flag" extra, so the mode is available both as shared
		// state and in the intent.
		case R.id.ui_tv_invite_friend_share_invite:
			Intent i = new Intent(InviteFriendsActivity.this,ShareFriendsActivity.class);
			BelsavioConfig.sFlagShareOrInvite=1;
			i.putExtra("flag", BelsavioConfig.sFlagShareOrInvite);
			startActivity(i);
			break;
		}
	}
	
	/**
	 * 获取团队信息
	 * 
	 * @param requestEntity
	 */
	public void requestGetTeamInfo(BelsavioRequestBaseModel requestEntity) {

		// Posts the request through the manager, and the reply is parsed into TeamInfoModel. Both
		// listeners receive this activity.
		GsonRequest<TeamInfoModel> request = new GsonRequest<TeamInfoModel>(
				BelsavioManager.getInstance().getRequestDataByPost(requestEntity),
				TeamInfoModel.class,
				new InviteFriendsResponseListener(this),
				new InviteFriendsErrorListener(this));
		BelsavioManager.getInstance().request(request);
	}
}
