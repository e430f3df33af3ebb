/*
 * Shows the user's profile page: a welcome line, level, head image, app version, and rows that
 * open other screens, check for updates, share, or log out. onCreateView inflates the layout, and
 * initView wires each row to onClick and fills the user info from BelsavioConfig. refresh re-runs
 * that fill later. Update-check replies go to mHandler. onResume and onPause pair Umeng page start
 * and end calls under the class-name TAG.
 */
package com.belsavio.zuan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsavio.common.utils.AppUtils;
import com.belsavio.common.utils.StringUtils;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.BelsavioManager;
import com.belsavio.zuan.R;
import com.belsavio.zuan.ui.activity.AboutActivity;
import com.belsavio.zuan.ui.activity.FeedbackActivity;
import com.belsavio.zuan.ui.activity.HelpActivity;
import com.belsavio.zuan.ui.activity.LoginActivity;
import com.belsavio.zuan.ui.activity.ModifyInfoActivity;
import com.belsavio.zuan.ui.activity.ShareFriendsActivity;
import com.umeng.analytics.MobclickAgent;

public class MyFragment extends BelsavioBaseFragment implements View.OnClickListener {
    private final String TAG = MyFragment.class.getName();
    ImageView mIvHead;
    /**
     * Passed to requestChannelVersionInfo when the check-update row is tapped, so the version
     * reply is delivered to this fragment's handler.
     */
    Handler mHandler = new MyFragmentHandler(this);
    private TextView mTvUsername;
    private View mRlMyInfo;
    private View mRlCheckUpdate;

    private View mRlShare;

    private View mRlFeedback;

    private View mRlAbout;

    private TextView mTvCurrentVersion;

    /**
     * 初始化View
     */
    private void initView(View v) {
        View tvlogout = v.findViewById(R.id.tv_logout);
        // The logout entry is made visible here whatever its layout default is, and it shares
        // onClick with the other rows.
        tvlogout.setVisibility(View.VISIBLE);
        tvlogout.setOnClickListener(this);

        mRlMyInfo = v.findViewById(R.id.rl_my_info);
        mRlMyInfo.setOnClickListener(this);

        mIvHead = (ImageView) v.findViewById(R.id.iv_head);

        mTvUsername = (TextView) v.findViewById(R.id.tv_username);

        TextView tvStar = (TextView) v.findViewById(R.id.tv_star);
        // Level text is "LV" followed by the stored star value; a stored 3 shows as "LV3".
        tvStar.setText("LV" + (BelsavioConfig.getUserStar()));

        mRlCheckUpdate = v.findViewById(R.id.rl_check_update);
        mRlCheckUpdate.setOnClickListener(this);

        mRlShare = v.findViewById(R.id.rl_share);
        mRlShare.setOnClickListener(this);

        mRlFeedback = v.findViewById(R.id.rl_feedback);
        mRlFeedback.setOnClickListener(this);

        mRlAbout = v.findViewById(R.id.rl_about);
        mRlAbout.setOnClickListener(this);

        View rlhelp = v.findViewById(R.id.rl_help);
        rlhelp.setOnClickListener(this);

        View rlmailbox = v.findViewById(R.id.rl_mailbox);
        rlmailbox.setOnClickListener(this);

        //加载用户信息
        updateUserInfo();

        mTvCurrentVersion = (TextView) v.findViewById(R.id.tv_current_version);
        // The version name comes from AppUtils.getVersionName with "1.0" as its second argument
        // and is inserted into the current_version format string.
        String currentVersion = String.format(getResources().getString(
                R.string.current_version), AppUtils.getVersionName(getActivity(), "1.0"));
        mTvCurrentVersion.setText(currentVersion);
    }

    /**
     * Fills the name and head image from BelsavioConfig. Each part is skipped when its stored value
     * is blank or its view is still null, so calling refresh() before onCreateView changes
     * nothing.
     */
    private void updateUserInfo() {
        if (!StringUtils.isBlank(BelsavioConfig.getUsername()) && null != mTvUsername) {
            // With no verified invite code, the welcome line uses my_welcome plus the
            // my_invite_code text. Otherwise my_welcome_proxy names the proxy user from
            // BelsavioConfig. Both are rendered as HTML.
            if (TextUtils.isEmpty(BelsavioConfig.getVerifyInviteCode())) {
                String welcome = String.format(getString(R.string.my_welcome), BelsavioConfig.getUsername(), getString(R.string.my_invite_code));
                mTvUsername.setText(Html.fromHtml(welcome));
            } else {
                String welcome = String.format(getString(R.string.my_welcome_proxy), BelsavioConfig.getUsername(), BelsavioConfig.getProxyUserName());
                mTvUsername.setText(Html.fromHtml(welcome));
            }
        }
        if (!StringUtils.isBlank(BelsavioConfig.getUserHeadUrl()) && null != mIvHead) {
            // A new HeadImageLoadThread is started on every call that passes the check, so each
            // refresh starts its own thread.
            HeadImageLoadThread headThread = new HeadImageLoadThread(MyFragment.this);
            headThread.start();
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my, container, false);
        TextView tv = (TextView) v.findViewById(R.id.tv_head_name);
        tv.setText(R.string.head_title_me);
        initView(v);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void refresh() {
        // Runs the base refresh first, then re-reads the stored name and head image into the
        // views.
        super.refresh();
        updateUserInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_my_info:
                startActivity(new Intent(getActivity(), ModifyInfoActivity.class));
                break;
            case R.id.rl_check_update:
                requestChannelVersionInfo(mHandler);
                break;
            case R.id.rl_share:
                Intent intent = new Intent(getActivity(),
                        ShareFriendsActivity.class);
                // Sets the shared flag to 0 for the plain share row, while InviteFriendsFragment
                // sets 1 before opening the same screen. The value is also sent as the "flag"
                // extra.
                BelsavioConfig.sFlagShareOrInvite = 0;
                intent.putExtra("flag", BelsavioConfig.sFlagShareOrInvite);
                startActivity(intent);
                break;
            case R.id.rl_feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.rl_help:
                startActivity(new Intent(getActivity(), HelpActivity.class));
                break;
            case R.id.rl_about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.tv_logout:
                // Steps run in this order: logout() first, then the login screen is started, and
                // last BelsavioManager's logoutFinishActivity.
                logout();
                startActivity(new Intent(getActivity(), LoginActivity.class));
                BelsavioManager.getInstance().logoutFinishActivity();
                break;
            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same TAG, so each analytics page span covers
        // one resumed period.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
