/*
 * Runs app start, the guide, QQ and WeChat log-in, the main screen's tabs, back handling and
 * log-out through Robolectric against server and wechatServer from AppTestBase. welcome sets a
 * launch count so that LoginActivity opens on its welcome page instead of the guide, and main logs
 * in a fixed id before building MainActivity. started waits until an activity records a start of a
 * given class and hands back that intent, so a flow can be followed into the next screen. Each
 * test then checks what the flow left in the static BelsavioConfig.
 */
package com.belsavio.zuan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.belsavio.zuan.AppTestBase;
import com.belsavio.zuan.BelsavioApplication;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.R;
import com.belsavio.zuan.response.WithdrawWechatJsonModel;
import com.belsavio.zuan.server.WeChatServer;
import com.belsavio.zuan.wxapi.WXEntryActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/** Start, log-in and the main screen, as a user runs them. */
public class LoginMainTest extends AppTestBase {

    private static LoginActivity welcome() {
        // A launch count of 1 skips the guide. The first-launch test shows that a fresh start
        // shows the guide and leaves the count at 1.
        BelsavioConfig.setLaunchCount(1);
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Waits until a is seen starting an activity of the given class, and returns its intent. */
    private static Intent started(Activity a, Class<?> c) throws Exception {
        // The AtomicReference lets the lambda keep the match. Each poll takes the next started
        // intent and drops any that don't match, so unrelated starts before the wanted one are
        // used up. The waitFor result is ignored, so callers assert that the returned intent is
        // not null.
        AtomicReference<Intent> out = new AtomicReference<>();
        waitFor(() -> {
            Intent i = shadowOf(a).getNextStartedActivity();
            if (i != null && i.getComponent().getClassName().equals(c.getName())) {
                out.set(i);
            }
            return out.get() != null;
        });
        return out.get();
    }

    @Test
    public void startInitialisesTheAppAndFetchesOnlineParams() throws Exception {
        // The test runner must use BelsavioApplication, and its setup must already have set
        // sDownloadMgr.
        assertTrue(RuntimeEnvironment.getApplication() instanceof BelsavioApplication);
        assertNotNull(BelsavioApplication.sDownloadMgr);
        Robolectric.buildActivity(LoginActivity.class).setup();
        // Building the log-in screen fetches the online parameters; the level JSON appearing in
        // BelsavioConfig shows that they arrived.
        assertTrue(waitFor(() -> BelsavioConfig.getUserLevel().contains("level_info")));
    }

    @Test
    public void firstLaunchShowsTheGuideThenTheWelcomePage() {
        // With no launch count set, the guide pager shows four pages and keeps the experience
        // button hidden until the last page. Setup already records the launch as 1.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.viewpager_feature);
        View experience = a.findViewById(R.id.btn_experience);
        assertEquals(4, pager.getAdapter().getCount());
        assertNotEquals(View.VISIBLE, experience.getVisibility());
        assertEquals(1, BelsavioConfig.getLaunchCount());
        pager.setCurrentItem(3);
        // Idling lets the pager's page-change handling run before the button's visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, experience.getVisibility());
        experience.performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_start_page).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_login_qq).getVisibility());
    }

    @Test
    public void aStoredUserGoesOnToTheMainScreenAfterOneSecond() throws Exception {
        BelsavioConfig.setUserID(8);
        LoginActivity a = welcome();
        // A stored user is not forwarded at once; only after 1000 ms of looper time is the main
        // screen started.
        assertNull(shadowOf(a).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNotNull(started(a, MainActivity.class));
    }

    @Test
    public void qqLogInCreatesTheUserAndOpensTheMainScreen() throws Exception {
        LoginActivity a = welcome();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_login_wx).getVisibility());
        // QQ log-in must create a new server user with type 0 and 0 points, and store its id.
        a.findViewById(R.id.ll_login_qq).performClick();
        assertNotNull(started(a, MainActivity.class));
        assertTrue(BelsavioConfig.getUserID() > 0);
        assertEquals(0, BelsavioConfig.getUserType());
        assertEquals(0, server.points(BelsavioConfig.getUserID()));
    }

    @Test
    public void aRefusedQqLogInToastsAndStays() throws Exception {
        LoginActivity a = welcome();
        // With the server stopped, the log-in must fail with a toast, store no id and start
        // nothing. The server is then started again and the field is reassigned.
        server.stop();
        a.findViewById(R.id.ll_login_qq).performClick();
        assertTrue(waitFor(() -> ShadowToast.getLatestToast() != null));
        assertEquals(0, BelsavioConfig.getUserID());
        assertNull(shadowOf(a).getNextStartedActivity());
        server = com.belsavio.zuan.server.ZuanServer.start();
    }

    @Test
    public void weChatLogInGoesThroughWxEntryToTheMainScreen() throws Exception {
        LoginActivity a = welcome();
        a.findViewById(R.id.ll_login_wx).performClick();
        // The WeChat tap's start is read from the application's shadow rather than the activity's.
        Intent auth = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), auth.getComponent().getClassName());
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class, auth).setup().get();
        assertNotNull(started(wx, MainActivity.class));
        assertEquals(1, BelsavioConfig.getUserType());
        assertEquals(WeChatServer.OPENID, BelsavioConfig.getOpenId());
        assertEquals(WeChatServer.NICKNAME, BelsavioConfig.getUsername());
        // The head image URL is built from the WeChat server's base URL and the openid.
        assertEquals(wechatServer.baseUrl() + "/headimg/" + WeChatServer.OPENID + ".png", BelsavioConfig.getUserHeadUrl());
        int id = BelsavioConfig.getUserID();
        assertTrue(id > 0);
        // The id is zeroed and the same auth intent is replayed. Getting the same id back shows
        // that a repeat log-in finds the existing user instead of creating a second one.
        BelsavioConfig.setUserID(0);
        assertNotNull(started(Robolectric.buildActivity(WXEntryActivity.class, auth).setup().get(), MainActivity.class));
        assertEquals(id, BelsavioConfig.getUserID());
    }

    @Test
    public void anUnknownWeChatCodeToastsAndStaysOnTheWelcomePage() throws Exception {
        LoginActivity a = welcome();
        a.findViewById(R.id.ll_login_wx).performClick();
        // A replaced wx_auth_code that the WeChat server does not accept must toast
        // tip_qq_login_fail and close WXEntryActivity, log no one in and leave the welcome page
        // open.
        Intent auth = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().putExtra("wx_auth_code", "used-code");
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class, auth).setup().get();
        assertTrue(waitFor(() -> a.getString(R.string.tip_qq_login_fail).equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(wx.isFinishing());
        assertEquals(0, BelsavioConfig.getUserID());
        assertNull(shadowOf(wx).getNextStartedActivity());
        assertTrue(!a.isFinishing());
    }

    @Test
    public void weChatBindingOnlyStoresTheOpenidAndNickname() throws Exception {
        LoginActivity a = welcome();
        a.findViewById(R.id.ll_login_wx).performClick();
        // The bind-only flag is set after the tap but before WXEntryActivity is built, which is
        // when it is read. The finally block resets it because the flag is static and would
        // otherwise carry into later tests.
        BelsavioConfig.sWechatBindOnly = true;
        try {
            Intent auth = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class, auth).setup().get();
            assertTrue(waitFor(wx::isFinishing));
            // The binding is stored as JSON, so it is read back with Gson into
            // WithdrawWechatJsonModel to compare the openid and nickname.
            WithdrawWechatJsonModel bound = new Gson().fromJson(BelsavioConfig.getUserWechatOpenidNickname(), WithdrawWechatJsonModel.class);
            assertEquals(WeChatServer.OPENID, bound.getOpenid());
            assertEquals(WeChatServer.NICKNAME, bound.getNickname());
            assertEquals(0, BelsavioConfig.getUserID());
        } finally {
            BelsavioConfig.sWechatBindOnly = false;
        }
    }

    private static MainActivity main() {
        // Logs in a fixed id without creating it on the server; the main screen's tabs and dialogs
        // need no server user.
        BelsavioConfig.setUserID(8);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void tabsFollowTapsAndSwipes() {
        MainActivity m = main();
        ViewPager pager = m.findViewById(R.id.viewpage_main);
        assertEquals(4, pager.getAdapter().getCount());
        // Tapping ll_invite selects page 1 and its label. A programmatic swipe to page 2, once
        // idled, must move the selection to the exchange label.
        m.findViewById(R.id.ll_invite).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(m.findViewById(R.id.tv_invite).isSelected());
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(m.findViewById(R.id.tv_exchange).isSelected());
        assertTrue(!m.findViewById(R.id.tv_invite).isSelected());
    }

    private static void back(Activity a) {
        // A full key press, down then up, is sent so that the activity's back handling runs.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backTwiceOffersToInviteBeforeLeaving() throws Exception {
        MainActivity m = main();
        // The first back press only toasts. The second shows a dialog instead of finishing.
        back(m);
        assertEquals(m.getString(R.string.press_again_exit), ShadowToast.getTextOfLatestToast());
        back(m);
        assertTrue(!m.isFinishing());
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        String message = ((TextView) d.findViewById(R.id.alert_normal_text)).getText().toString();
        // The dialog's invite offer must carry the percents 25% and 5%.
        assertTrue(message, message.contains("25%") && message.contains("5%"));
        TextView invite = d.findViewById(R.id.alert_normal_positive_button);
        // The invite button may be either the positive or the negative button, so the test picks
        // the one labelled invite_and_exit.
        if (!invite.getText().toString().equals(m.getString(R.string.invite_and_exit))) {
            invite = d.findViewById(R.id.alert_normal_negative_button);
        }
        invite.performClick();
        assertNotNull(started(m, InviteFriendsActivity.class));
    }

    @Test
    public void logOutClearsTheUserButKeepsTheLaunchCount() throws Exception {
        // Log-out must clear the user id but keep a launch count of 3. The log-in screen built
        // from log-out's intent must then show the QQ button and not the guide.
        BelsavioConfig.setLaunchCount(3);
        MainActivity m = main();
        m.findViewById(R.id.ll_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        m.findViewById(R.id.tv_logout).performClick();
        assertEquals(0, BelsavioConfig.getUserID());
        assertEquals(3, BelsavioConfig.getLaunchCount());
        Intent login = started(m, LoginActivity.class);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_login_qq).getVisibility());
    }
}
