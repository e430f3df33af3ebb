/*
 * Drives the invite tab, the invite screen, invite-code entry and the share screen through
 * Robolectric against the test server from AppTestBase. The helpers build a small invite tree by
 * posting verifyInviteCode requests as each invitee, then restore the user the screen should be
 * built for. Each test then builds an activity, reads views by id and clicks them, and checks
 * toasts, the clipboard, the started intents, and the points held both in BelsavioConfig and on
 * the server. BelsavioConfig is static shared state, so the user id, star, level JSON and share
 * flag must be set before an activity is built, because setup reads them.
 */
package com.belsavio.zuan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belsavio.common.utils.InviteCodeUtils;
import com.belsavio.zuan.AppTestBase;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.R;
import com.belsavio.zuan.fragment.InviteFriendsFragment;
import com.belsavio.zuan.request.BelsavioRequestBase;
import com.belsavio.zuan.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** Invite tab and screen, invite codes and the share screen (issue 8), as a user runs them. */
public class InviteShareTest extends AppTestBase {

    /**
     * Request types are inner classes of BelsavioRequestBase, so they are created through this
     * shared instance with B.new.
     */
    private static final BelsavioRequestBase B = BelsavioRequestBase.getInstance();
    /**
     * Two tiers of level JSON. teamLeader sets star 2, so the screens must show the second tier's
     * 28% and 6%, not the first tier's 25% and 5%.
     */
    private static final String LEVELS = "{\"level_info\":[{\"star\":1,\"first_percent\":\"25%\",\"second_percent\":\"5%\"},"
            + "{\"star\":2,\"first_percent\":\"28%\",\"second_percent\":\"6%\"}]}";

    /** Binds the user to the inviter on the server. */
    private static void bind(int user, int inviter) throws Exception {
        // The request goes out as the logged-in user, so the invitee's id is set first. It stays
        // set after the call, which is why teamLeader sets its own id back afterwards.
        BelsavioConfig.setUserID(user);
        BelsavioRequestBase.verifyInviteCode m = B.new verifyInviteCode();
        // The code is derived from the inviter's id in the same way the screens derive the code
        // they show.
        m.setInviteCode(InviteCodeUtils.fromUserId(inviter));
        post(m);
    }

    /** A user at star 2 with two invitees, one of whom has invited a third; logged in. */
    private static int teamLeader() throws Exception {
        // Builds a tree in which me invites a and b (two first-level invitees) and a invites c
        // (one second-level invitee). The screens should therefore show 2, 1 and a total
        // containing 3.
        int me = user("师傅"), a = user("徒弟甲"), b = user("徒弟乙"), c = user("徒孙");
        bind(a, me);
        bind(b, me);
        bind(c, a);
        // The last bind left c logged in, so the team leader is logged in again before any screen
        // is built.
        BelsavioConfig.setUserID(me);
        BelsavioConfig.setUserStar(2);
        BelsavioConfig.setUserLevel(LEVELS);
        return me;
    }

    /**
     * Reads a TextView's text by id; the Activity overload below searches the window's decor view.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String clipboard() {
        return ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }

    /** Runs the main looper for a short while, so that a request sent by mistake would be answered. */
    private static void settle() throws Exception {
        // Idles the main looper in 10 ms steps for 500 ms of wall-clock time, so a reply from
        // another thread that posts back would be handled. Tests call it before asserting that
        // nothing changed.
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void inviteTabShowsCodePercentsAndTeamAndOpensItsLinks() throws Exception {
        int me = teamLeader();
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        m.findViewById(R.id.ll_invite).performClick();
        ViewPager pager = m.findViewById(R.id.viewpage_main);
        // Position 1 is the tab that the ll_invite click just selected; its fragment's view holds
        // the counts and buttons.
        View v = ((InviteFriendsFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(1)).getView();
        // The counts come from the server, so the test waits until the first count reads 2 and
        // then checks the rest directly.
        assertTrue(waitFor(() -> text(v, R.id.tv_invite_friend_first).equals("2")));
        assertEquals("1", text(v, R.id.tv_invite_friend_second));
        // The total and the code are checked with contains, so label text around the value does
        // not matter.
        assertTrue(text(v, R.id.tv_invite_friend_total).contains("3"));
        String code = InviteCodeUtils.fromUserId(me);
        assertTrue(text(v, R.id.tv_inviteCode).contains(code));
        assertEquals("28%", text(v, R.id.tv_invite_friend_percent));
        assertEquals("6%", text(v, R.id.tv_invite_friend_percent2));

        v.findViewById(R.id.tv_copy_invitecode).performClick();
        assertEquals(code, clipboard());
        assertEquals(m.getString(R.string.invitecode_success), ShadowToast.getTextOfLatestToast());
        // Clears earlier started-activity records, so that each following next call sees only the
        // start that its own click caused.
        shadowOf(m).clearNextStartedActivities();
        v.findViewById(R.id.tv_why).performClick();
        next(m, InviteWhyActivity.class);
        v.findViewById(R.id.tv_how).performClick();
        next(m, InviteHowActivity.class);
        // Both share buttons must open ShareFriendsActivity with flag 1, the mode that a later
        // test shows as the unrewarded invite share.
        for (int id : new int[]{R.id.tv_share, R.id.tv_invite_share}) {
            v.findViewById(id).performClick();
            assertEquals(1, next(m, ShareFriendsActivity.class).getIntExtra("flag", 0));
        }
    }

    @Test
    public void inviteScreenShowsCodePercentsAndTeamAndOpensItsLinks() throws Exception {
        int me = teamLeader();
        InviteFriendsActivity a = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
        assertTrue(waitFor(() -> text(a, R.id.ui_tv_invite_friend_first).equals("2")));
        assertEquals("1", text(a, R.id.ui_tv_invite_friend_second));
        assertTrue(text(a, R.id.ui_tv_invite_friend_total).contains("3"));
        String code = InviteCodeUtils.fromUserId(me);
        assertTrue(text(a, R.id.ui_tv_invite_friend_invite_code).contains(code));
        assertEquals("28%", text(a, R.id.ui_tv_invite_friend_first_ratio_number));
        assertEquals("6%", text(a, R.id.ui_tv_invite_friend_second_ratio_numer));

        a.findViewById(R.id.ui_tv_invite_friend_copy_code).performClick();
        assertEquals(code, clipboard());
        assertEquals(a.getString(R.string.copy_text_done), ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.ui_tv_invite_why).performClick();
        // The screen is built from the intent the click started, so it receives the same extras.
        // Its two lines must format the star-2 percents into the help strings.
        InviteWhyActivity why = Robolectric.buildActivity(InviteWhyActivity.class, next(a, InviteWhyActivity.class)).setup().get();
        assertEquals(why.getString(R.string.help_ratio_first, "28%"), text(why, R.id.ui_tv_invite_why_first_ratio));
        assertEquals(why.getString(R.string.help_ratio_second, "6%"), text(why, R.id.ui_tv_invite_why_second_ratio));
        a.findViewById(R.id.ui_tv_invite_how).performClick();
        // The how screen only has to set up without failing.
        Robolectric.buildActivity(InviteHowActivity.class, next(a, InviteHowActivity.class)).setup();
        for (int id : new int[]{R.id.ui_iv_invite_share, R.id.ui_tv_invite_friend_share_invite}) {
            a.findViewById(id).performClick();
            assertEquals(1, next(a, ShareFriendsActivity.class).getIntExtra("flag", 0));
        }
    }

    private static InputInvitecodeActivity inputCode() {
        return Robolectric.buildActivity(InputInvitecodeActivity.class).setup().get();
    }

    /**
     * Types the code and taps the reward button without waiting; callers wait on the outcome
     * themselves.
     */
    private static void submit(InputInvitecodeActivity a, String code) {
        ((EditText) a.findViewById(R.id.ui_et_input_code)).setText(code);
        a.findViewById(R.id.ui_btn_get_reward).performClick();
    }

    @Test
    public void aFriendEntersTheShownCodeOnceAndBothAreRewarded() throws Exception {
        // user leaves the new user logged in, so the invite screen below is built for the inviter
        // and shows that user's code.
        int inviter = user("邀请人");
        InviteFriendsActivity inv = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
        String shown = text(inv, R.id.ui_tv_invite_friend_invite_code);
        // The shown text is invite_friends_code with the code filled in. Formatting that string
        // with an empty code and stripping its HTML gives the length of the prefix, and substring
        // keeps what follows it. For example, a six-character rendered prefix means the code
        // starts at index 6.
        String code = shown.substring(Html.fromHtml(inv.getString(R.string.invite_friends_code, "")).length());

        int friend = user("新朋友");
        // The friend starts at 30 points, so the 100-point reward must show as 130 in both the
        // current and the total points.
        BelsavioConfig.setCurrentPoints("30");
        BelsavioConfig.setTotalPoints("30");
        InputInvitecodeActivity a = inputCode();
        assertTrue(a.findViewById(R.id.ui_et_input_code).isEnabled());
        submit(a, code);
        // The button is disabled right after the tap, before any answer arrives, so the code
        // cannot be sent twice.
        assertFalse(a.findViewById(R.id.ui_btn_get_reward).isEnabled());
        // Success stores the accepted code in BelsavioConfig; waiting on it means the answer has
        // been handled before the points are read.
        assertTrue(waitFor(() -> BelsavioConfig.getVerifyInviteCode().equals(code)));
        assertEquals("130", BelsavioConfig.getCurrentPoints());
        assertEquals("130", BelsavioConfig.getTotalPoints());
        assertEquals(100, server.points(friend));
        assertEquals(100, server.points(inviter));
        assertFalse(a.findViewById(R.id.ui_et_input_code).isEnabled());
        assertEquals(a.getString(R.string.tv_already_reward), text(a, R.id.ui_btn_get_reward));

        // A fresh entry screen reads the stored code. It shows the code and locks both the field
        // and the button, with the reward-again label.
        InputInvitecodeActivity again = inputCode();
        assertFalse(again.findViewById(R.id.ui_et_input_code).isEnabled());
        assertFalse(again.findViewById(R.id.ui_btn_get_reward).isEnabled());
        assertEquals(code, text(again, R.id.ui_et_input_code));
        assertEquals(again.getString(R.string.wallet_btn_get_reward_again), text(again, R.id.ui_btn_get_reward));

        // The inviter's own screen must now count the friend as one first-level invitee.
        BelsavioConfig.setUserID(inviter);
        InviteFriendsActivity team = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
        assertTrue(waitFor(() -> text(team, R.id.ui_tv_invite_friend_first).equals("1")));
    }

    @Test
    public void ownUnknownAndSecondCodesAreRefusedWithTheServersMessage() throws Exception {
        // me is created last, so it is the logged-in user that submits every code.
        int inviter = user("甲"), me = user("乙");
        InputInvitecodeActivity a = inputCode();
        // Each case pairs a code with the toast the server must produce: the user's own code, a
        // code that doesn't exist, and the inviter's code after a bind has already been made.
        String[][] cases = {{InviteCodeUtils.fromUserId(me), "不能填写自己的邀请码"}, {"ZZZZZZ", "邀请码不存在，请检查后重新输入"},
                {InviteCodeUtils.fromUserId(inviter), "您已填写过邀请码，奖励只能领取一次"}};
        for (String[] c : cases) {
            // This is a reference check, so only the third case binds first; the first two are
            // tried while the user is still unbound.
            if (c == cases[2]) {
                bind(me, inviter);
            }
            // Resetting the toasts stops an earlier toast with the same text from satisfying the
            // wait.
            ShadowToast.reset();
            submit(a, c[0]);
            // The expected message is passed as the assertion text, so a failure names the case.
            assertTrue(c[1], waitFor(() -> c[1].equals(ShadowToast.getTextOfLatestToast())));
            // After a refusal the field and button are usable again, no code is stored and the
            // points stay at 0.
            assertTrue(a.findViewById(R.id.ui_et_input_code).isEnabled());
            assertTrue(a.findViewById(R.id.ui_btn_get_reward).isEnabled());
            assertEquals("", BelsavioConfig.getVerifyInviteCode());
            assertEquals("0", BelsavioConfig.getCurrentPoints());
        }
    }

    @Test
    public void aQzoneShareInShareModeEarnsTheRewardAndAQqShareDoesNot() throws Exception {
        int id = user("分享");
        // The flag is set to 1 before setup. Setup must reset it to 0, and with no flag extra in
        // the intent the screen opens in share mode under the share title.
        BelsavioConfig.sFlagShareOrInvite = 1;
        ShareFriendsActivity s = Robolectric.buildActivity(ShareFriendsActivity.class).setup().get();
        assertEquals(0, BelsavioConfig.sFlagShareOrInvite);
        assertEquals(s.getString(R.string.share_friend_title), text(s, R.id.title));
        s.findViewById(R.id.tv_share_qzone).performClick();
        // A Qzone share in share mode earns 10 points. That amount must appear in the toast, on
        // the server and in BelsavioConfig, and the share count must rise to 1.
        assertTrue(waitFor(() -> s.getString(R.string.share_success, 10).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(10, server.points(id));
        assertEquals("10", BelsavioConfig.getCurrentPoints());
        assertEquals(1, BelsavioConfig.getShareTimes());

        // A QQ share only shows the generic success toast. After settle the server still holds 10,
        // so no reward request was sent.
        s.findViewById(R.id.tv_share_qq).performClick();
        settle();
        assertEquals(s.getString(R.string.invite_friends_success), ShadowToast.getTextOfLatestToast());
        assertEquals(10, server.points(id));
    }

    @Test
    public void anInviteShareIsNotRewardedAndCancelAndErrorAreToasted() throws Exception {
        int id = user("邀请分享");
        // The flag extra of 1 opens the screen in invite mode, under the invite title and with no
        // reward.
        Intent invite = new Intent(RuntimeEnvironment.getApplication(), ShareFriendsActivity.class).putExtra("flag", 1);
        ShareFriendsActivity s = Robolectric.buildActivity(ShareFriendsActivity.class, invite).setup().get();
        assertEquals(s.getString(R.string.invite_friend_title), text(s, R.id.title));
        s.findViewById(R.id.tv_share_qzone).performClick();
        settle();
        assertEquals(s.getString(R.string.invite_friends_success), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.points(id));
        assertEquals(0, BelsavioConfig.getShareTimes());

        // Results are delivered straight to onActivityResult with the two request codes the screen
        // handles. A cancel must toast tip_share_cancel, and a RESULT_OK that carries an error
        // code extra must toast the QQ failure text.
        s.onActivityResult(10104, Activity.RESULT_CANCELED, null);
        assertEquals(s.getString(R.string.tip_share_cancel), ShadowToast.getTextOfLatestToast());
        s.onActivityResult(10103, Activity.RESULT_OK, new Intent().putExtra("key_error_code", -6));
        assertEquals(s.getString(R.string.tip_share_qq_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWechatShareComesBackToTheWechatScreenWhichToastsAndCloses() throws Exception {
        BelsavioConfig.WECHATAPI = null;
        ShareFriendsActivity s = Robolectric.buildActivity(ShareFriendsActivity.class).setup().get();
        s.findViewById(R.id.tv_share_wechat_moments).performClick();
        // WXEntryActivity is built from the intent the WeChat moments tap started. On setup it
        // must show the success toast and finish.
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class, next(s, WXEntryActivity.class)).setup().get();
        assertEquals(wx.getString(R.string.invite_friends_success), ShadowToast.getTextOfLatestToast());
        assertTrue(wx.isFinishing());
    }
}
