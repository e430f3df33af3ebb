/*
 * Shows the invite-friends page: the user's invite code, underlined links, the referral percentage
 * texts and a friend total that starts at 0. onCreateView builds the views and wires the clicks.
 * It then marks the fragment prepared and calls lazyLoad, which posts a team-info request through
 * requestGetTeamInfo once the view exists and the inherited mIsVisible flag is set. Replies go to
 * InviteFriendsTeamListener or InviteFriendsErrorListener. Clicks open the explanation screens,
 * copy the code to the clipboard, or open sharing with the shared
 * BelsavioConfig.sFlagShareOrInvite set to 1.
 */
package com.belsavio.zuan.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.belsavio.zuan.ui.activity.InviteHowActivity;
import com.belsavio.zuan.ui.activity.InviteWhyActivity;
import com.belsavio.zuan.ui.activity.ShareFriendsActivity;

public class InviteFriendsFragment extends BaseLazyFragment implements View.OnClickListener {
    final String TAG = InviteFriendsFragment.class.getName();
    Handler mHandler = new InviteFriendsHandler(this);
    TextView mTvInviteFriendTotal, mTvInviteFriendFirst, mTvInviteFriendSecond;
    /**
     * Invite code built from the stored user ID in initView; onClick copies this same value, so
     * initView must run before any click can reach the copy branch.
     */
    private String mInviteCode;
    private TextView mTvInviteCode;
    /**
     * Becomes true in onCreateView only after initView and setListener have run; until then
     * lazyLoad sends no request.
     */
    private boolean mIsPrepared;

    /**
     * 初始化View
     */
    private void initView(View v) {
        mInviteCode = InviteCodeUtils.fromUserId(BelsavioConfig
                .getUserID());
        mTvInviteCode = (TextView) v.findViewById(R.id.tv_inviteCode);
        mTvInviteCode.setText(Html.fromHtml(String.format(
                getString(R.string.inviteCode), mInviteCode)));
        mTvInviteFriendTotal = (TextView) v.findViewById(R.id.tv_invite_friend_total);
        mTvInviteFriendFirst = (TextView) v.findViewById(R.id.tv_invite_friend_first);
        mTvInviteFriendSecond = (TextView) v.findViewById(R.id.tv_invite_friend_second);

        TextView tv = (TextView) v.findViewById(R.id.tv_copy_invitecode);
        // setFlags replaces every flag the paint already had, so anti-aliasing is switched back on
        // right after; the same two steps repeat for the why, how and share links.
        tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv.getPaint().setAntiAlias(true);

        TextView tvWhy = (TextView) v.findViewById(R.id.tv_why);
        tvWhy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvWhy.getPaint().setAntiAlias(true);

        TextView tvHow = (TextView) v.findViewById(R.id.tv_how);
        tvHow.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvHow.getPaint().setAntiAlias(true);

        TextView tvInviteShare = (TextView) v.findViewById(R.id.tv_invite_share);
        tvInviteShare.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvInviteShare.getPaint().setAntiAlias(true);

        TextView tvPercent = (TextView) v.findViewById(R.id.tv_invite_friend_percent_first);
        tvPercent.setText(Html.fromHtml(String.format(
                getString(R.string.invite_friend_percent_first))));

        TextView tvInvitePercent = (TextView) v
                .findViewById(R.id.tv_invite_friend_percent);
        // Each of the first and second friend percentages, from getFristFriendPercent and
        // getSecondFriendPercent, fills a bare value view, an HTML sentence built from a format
        // string, and a count line further down.
        tvInvitePercent.setText(getFristFriendPercent());

        TextView tvInvitePercentTxt = (TextView) v
                .findViewById(R.id.tv_invite_friend_percent_txt);
        tvInvitePercentTxt.setText(Html.fromHtml(String.format(
                getString(R.string.invite_friend_percent), getFristFriendPercent())));

        TextView tvPercent2 = (TextView) v
                .findViewById(R.id.tv_invite_friend_percent2);
        tvPercent2.setText(getSecondFriendPercent());

        TextView tvPercentTxt2 = (TextView) v
                .findViewById(R.id.tv_invite_friend_percent_txt2);
        tvPercentTxt2.setText(Html.fromHtml(String.format(
                getString(R.string.invite_friend_percent2), getSecondFriendPercent())));

        // The total starts as the integer 0 formatted into invite_friend_total, before any
        // team-info reply has come back.
        mTvInviteFriendTotal.setText(Html.fromHtml(String.format(
                getString(R.string.invite_friend_total), 0)));

        // Only the copy link gets its listener here; the why, how and both share views are wired
        // in setListener.
        tv.setOnClickListener(this);

        TextView tvInvite1 = (TextView) v
                .findViewById(R.id.tv_invite_friend_count_1);
        tvInvite1.setText(String.format(
                getString(R.string.invite_friend_count_1),
                getFristFriendPercent()));

        TextView tvInvite2 = (TextView) v
                .findViewById(R.id.tv_invite_friend_count_2);
        tvInvite2.setText(String.format(
                getString(R.string.invite_friend_count_2),
                getSecondFriendPercent()));
    }

    /**
     * 设置监听
     */
    private void setListener(View view) {
        view.findViewById(R.id.tv_why).setOnClickListener(this);
        view.findViewById(R.id.tv_how).setOnClickListener(this);
        view.findViewById(R.id.tv_share).setOnClickListener(this);
        view.findViewById(R.id.tv_invite_share).setOnClickListener(this);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_invite_friend, container,
                false);
        TextView tv = (TextView) v.findViewById(R.id.tv_head_name);
        tv.setText(R.string.head_title_invite);

        initView(v);
        setListener(v);

        mIsPrepared = true;
        lazyLoad();

        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_why:
                startActivity(new Intent(getActivity(), InviteWhyActivity.class));
                break;
            case R.id.tv_copy_invitecode:
                // Copies mInviteCode itself, not the view's HTML-formatted text, so the clipboard
                // holds only the bare code.
                ToolBox.copyToClipboard(mInviteCode, getActivity());
                Toast.makeText(getActivity(), R.string.invitecode_success,
                        Toast.LENGTH_LONG).show();
                break;
            case R.id.tv_how:
                startActivity(new Intent(getActivity(), InviteHowActivity.class));
                break;
            case R.id.tv_share:
            // Both share views fall through to one branch. The static flag is set to 1
            // (MyFragment's share row sets 0 for the same screen), and the value is also sent as
            // the "flag" extra.
            case R.id.tv_invite_share:
                Intent intent = new Intent(getActivity(),
                        ShareFriendsActivity.class);
                BelsavioConfig.sFlagShareOrInvite = 1;
                intent.putExtra("flag", BelsavioConfig.sFlagShareOrInvite);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Posts the request model through BelsavioManager. Success goes to InviteFriendsTeamListener and
     * failure to InviteFriendsErrorListener, both built with this fragment.
     */
    public void requestGetTeamInfo(BelsavioRequestBaseModel requestModel) {
        GsonRequest<TeamInfoModel> myReq = new GsonRequest<>(
                BelsavioManager.getInstance().getRequestDataByPost(requestModel),
                TeamInfoModel.class,
                new InviteFriendsTeamListener(this),
                new InviteFriendsErrorListener(this));
        BelsavioManager.getInstance().request(myReq);
    }

    @Override
    protected void lazyLoad() {
        // Both guards are needed: mIsPrepared blocks requests before the views exist, and
        // mIsVisible holds the network call until the page is shown. Every call that passes sends
        // a new team-info request, because nothing here keeps the last result.
        if (!mIsPrepared || !mIsVisible) {
            return;
        }
        BelsavioRequestBase.getTeamInfo reqTeam = new BelsavioRequestBase.getTeamInfo(
                BelsavioRequestBase.getInstance());
        requestGetTeamInfo(reqTeam);
    }
}
