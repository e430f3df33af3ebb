/*
 * Drives the My tab and the profile, feedback, help and about screens through Robolectric against
 * the local server. It checks what the user sees, which activity each tap starts and what the
 * server stores. Each test first logs a user in through named or user, or sets a user id directly.
 * Helpers read TextViews by id, tell a server-loaded head image by its 8-pixel width, read the
 * next started activity, and synthesise a pull-down gesture and a back key press. Network results
 * are awaited with waitFor, and toasts are reset before a tap whose toast is checked.
 */
package com.belsavio.zuan.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belsavio.zuan.AppTestBase;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.BelsavioManager;
import com.belsavio.zuan.R;
import com.belsavio.zuan.request.BelsavioRequestBase;
import com.belsavio.zuan.response.UserInfoModel;
import com.belsavio.zuan.ui.activity.AboutActivity;
import com.belsavio.zuan.ui.activity.FeedbackActivity;
import com.belsavio.zuan.ui.activity.HelpActivity;
import com.belsavio.zuan.ui.activity.LoginActivity;
import com.belsavio.zuan.ui.activity.MainActivity;
import com.belsavio.zuan.ui.activity.ModifyInfoActivity;
import com.belsavio.zuan.ui.activity.ShareFriendsActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** The My tab, profile, feedback, help and about (issue 11), as a user runs them. */
public class MyProfileTest extends AppTestBase {

    /**
     * Inner request models such as getUserInfo are created through this shared instance.
     */
    private static final BelsavioRequestBase B = BelsavioRequestBase.getInstance();

    /**
     * Also stores the nickname locally, which the My tab's welcome line is checked against.
     */
    private static void named(String nickname) throws Exception {
        user(nickname);
        BelsavioConfig.setUsername(nickname);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** True when the image shows the server's 8x8 head picture. */
    private static boolean fromServer(ImageView iv) {
        // Width 8 tells the server's head picture apart from the default drawable; any other
        // bitmap counts as not loaded.
        return iv.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) iv.getDrawable()).getBitmap().getWidth() == 8;
    }

    private static String started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Returns null when nothing was started, so a test can assert that a tap opened nothing.
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void myTabShowsTheUserAndOpensEachRow() throws Exception {
        named("小明");
        BelsavioConfig.setUserStar(2);
        BelsavioConfig.setUserHeadUrl(server.baseUrl() + "/img/head.png");
        // setup runs the activity through create, start, resume and visible, so the pager's
        // fragments have views before the clicks below.
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        m.findViewById(R.id.ll_my).performClick();
        ViewPager pager = m.findViewById(R.id.viewpage_main);
        // Index 3 is the My page. The test relies on getItem returning the fragment already shown,
        // because it reads that fragment's view at once.
        MyFragment my = (MyFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(3);
        View v = my.getView();
        String welcome = text(v, R.id.tv_username);
        assertTrue(welcome, welcome.contains("小明") && welcome.contains(m.getString(R.string.my_invite_code)));
        assertEquals("LV2", text(v, R.id.tv_star));
        assertEquals("当前版本：1.0", text(v, R.id.tv_current_version));
        // The head URL points at the server's image, so the loader eventually swaps in the 8-pixel
        // bitmap.
        assertTrue(waitFor(() -> fromServer(my.mIvHead)));
        // Each refresh starts a loader; let the ones still fetching head.png end first.
        assertTrue(waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof HeadImageLoadThread)));

        // The invite code, master name and head URL are changed, then the test leaves the tab and
        // returns. On that return the tab refreshes: the welcome line now names the master, and
        // the missing picture falls back to the default image.
        BelsavioConfig.setVerifyInviteCode("ab12");
        BelsavioConfig.setProxyUserName("老王");
        BelsavioConfig.setUserHeadUrl(server.baseUrl() + "/none.png");
        m.findViewById(R.id.ll_exchange).performClick();
        m.findViewById(R.id.ll_my).performClick();
        // The same view object survives the switch away and back, so the refresh updates the page
        // in place rather than rebuilding it.
        assertTrue(v == my.getView());
        assertTrue(text(v, R.id.tv_username), text(v, R.id.tv_username).contains("我的师傅：老王"));
        assertTrue(waitFor(() -> shadowOf(my.mIvHead.getDrawable()).getCreatedFromResId() == R.drawable.default_user_image));

        // Clears the activities started so far, so each click below is matched against its own
        // intent.
        shadowOf(m).clearNextStartedActivities();
        int[] rows = {R.id.rl_my_info, R.id.rl_feedback, R.id.rl_help, R.id.rl_about};
        Class<?>[] screens = {ModifyInfoActivity.class, FeedbackActivity.class, HelpActivity.class, AboutActivity.class};
        // Row k starts screens[k]; for example, k = 1 is the feedback row and FeedbackActivity.
        for (int k = 0; k < rows.length; k++) {
            v.findViewById(rows[k]).performClick();
            assertEquals(screens[k].getName(), started(m));
        }
        v.findViewById(R.id.rl_share).performClick();
        Intent share = shadowOf(m).getNextStartedActivity();
        assertEquals(ShareFriendsActivity.class.getName(), share.getComponent().getClassName());
        // The share row passes flag 0 to the share screen.
        assertEquals(0, share.getIntExtra("flag", -1));
    }

    private static ModifyInfoActivity profile() {
        return Robolectric.buildActivity(ModifyInfoActivity.class).setup().get();
    }

    @Test
    public void qqUsersProfileShowsTheirPictureAndKeepsWhatWasSaved() throws Exception {
        BelsavioConfig.setLaunchCount(1);
        // The QQ login finishes asynchronously, so the stored user id is polled until the server
        // has assigned one.
        Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.ll_login_qq).performClick();
        assertTrue(waitFor(() -> BelsavioConfig.getUserID() > 0));
        ModifyInfoActivity a = profile();
        assertEquals("QQ测试用户", text(a, R.id.tv_nickname));
        assertTrue(waitFor(() -> fromServer(a.findViewById(R.id.iv_head))));
        ((EditText) a.findViewById(R.id.et_qq)).setText("12345");
        ((EditText) a.findViewById(R.id.et_phone)).setText("13900000000");
        ((EditText) a.findViewById(R.id.et_address)).setText("北京市海淀区");
        // Submit sends the three fields. The screen finishes only after the server accepts them,
        // and then shows the success toast.
        a.findViewById(R.id.btn_submit).performClick();
        assertTrue(waitFor(a::isFinishing));
        assertEquals(a.getString(R.string.tip_updateInfo_suc), ShadowToast.getTextOfLatestToast());
        // Reads the user back from the server to show that phone and address were stored, not just
        // kept on screen.
        UserInfoModel stored = new Gson().fromJson(post(B.new getUserInfo()).getMessage(), UserInfoModel.class);
        assertEquals("13900000000", stored.getPhone());
        assertEquals("北京市海淀区", stored.getAddress());

        // A fresh profile screen shows the saved QQ number at once, while the address arrives
        // later, hence the wait.
        ModifyInfoActivity again = profile();
        assertEquals("QQ测试用户", text(again, R.id.tv_nickname));
        assertEquals("12345", text(again, R.id.et_qq));
        assertTrue(waitFor(() -> text(again, R.id.et_address).equals("北京市海淀区")));
    }

    @Test
    public void profileNeedsQqPhoneAndAddressAndShowsTheServersRefusal() throws Exception {
        // User id 404 is unknown to the server, so a complete form reaches the server and is
        // refused.
        BelsavioConfig.setUserID(404);
        ModifyInfoActivity a = profile();
        int[] needed = {R.id.et_qq, R.id.et_phone, R.id.et_address};
        // Blanks each required field in turn while the other two hold "1". Every pass must show
        // the empty-field toast without sending; for example, the first pass has the QQ field
        // empty. The toast is reset first so the previous pass's toast cannot satisfy the check.
        for (int empty : needed) {
            for (int id : needed) {
                ((EditText) a.findViewById(id)).setText(id == empty ? "" : "1");
            }
            ShadowToast.reset();
            a.findViewById(R.id.btn_submit).performClick();
            assertEquals(a.getString(R.string.empty_user_info_tip), ShadowToast.getTextOfLatestToast());
        }
        ((EditText) a.findViewById(R.id.et_address)).setText("上海");
        a.findViewById(R.id.btn_submit).performClick();
        // The server's refusal text is shown as-is, the screen stays open, and no address is saved
        // locally.
        assertTrue(waitFor(() -> "用户不存在，请重新登录".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(a.isFinishing());
        assertEquals("", BelsavioConfig.getUserAddress());
    }

    private static void pullDown(View v) {
        // All events share down time t. The moves run from y = 60 to 1000 in steps of 50, with
        // event times t + y, and the up ends at y = 1000 at t + 1100. This gives one long downward
        // drag from y = 10.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 1000; y += 50) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 100, 1000, 0));
    }

    private static void back(Activity a) {
        // Both down and up are sent, since an Activity acts on the back key when it is released.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void feedbackSendsSyncsOnAPullAndGoesBackToLogInWithoutAMainScreen() throws Exception {
        // Empties the app's activity list so that no main screen is recorded. Back from feedback
        // must then start the login screen.
        BelsavioManager.getInstance().getActivityList().clear();
        FeedbackActivity f = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertEquals(f.getString(R.string.feedback), text(f, R.id.title));
        ListView lv = f.findViewById(R.id.list_view);
        // The list may already hold rows, so counts are compared against this baseline.
        int before = lv.getAdapter().getCount();
        EditText input = f.findViewById(R.id.et_input);
        input.setText("提现多久能到账？");
        // Send clears the input and appends the message at once as a row with a progress bar. The
        // progress bar goes GONE once the server confirms.
        f.findViewById(R.id.btn_send).performClick();
        assertEquals("", input.getText().toString());
        assertEquals(before + 1, lv.getAdapter().getCount());
        // A null convertView makes the adapter build a fresh row from its current data.
        View row = lv.getAdapter().getView(before, null, lv);
        assertEquals("提现多久能到账？", text(row, R.id.tv_feedback_content));
        assertTrue(waitFor(() -> lv.getAdapter().getView(before, null, lv).findViewById(R.id.pb_feedback_sending).getVisibility() == View.GONE));

        // The input is now empty, so this tap must add no row.
        f.findViewById(R.id.btn_send).performClick();
        assertEquals("an empty message is not sent", before + 1, lv.getAdapter().getCount());

        SwipeRefreshLayout swipe = f.findViewById(R.id.swipe_container);
        pullDown(swipe);
        // The drag starts a refresh synchronously, and the refresh ends once the sync with the
        // server returns.
        assertTrue(swipe.isRefreshing());
        assertTrue(waitFor(() -> !swipe.isRefreshing()));

        back(f);
        assertTrue(f.isFinishing());
        assertEquals(LoginActivity.class.getName(), started(f));

        // With a MainActivity created first, back from feedback only finishes and starts nothing.
        Robolectric.buildActivity(MainActivity.class).setup();
        FeedbackActivity g = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        back(g);
        assertTrue(g.isFinishing());
        assertNull(started(g));
    }

    @Test
    public void helpAndAboutShowTheirTextsAndAboutCopiesItsContacts() {
        HelpActivity h = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertEquals(h.getString(R.string.menu_help), text(h, R.id.title));
        // Html.fromHtml of the same string resource gives the expected plain text, so the
        // resource's markup is rendered rather than shown raw.
        assertEquals(Html.fromHtml(h.getString(R.string.help_content_1)).toString(), text(h, R.id.tv_help_content_1));
        assertEquals(Html.fromHtml(h.getString(R.string.help_note)).toString(), text(h, R.id.tv_help_note));

        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("当前版本：V1.0", text(a, R.id.tv_version));
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        int[] rows = {R.id.ll_qq, R.id.ll_qq_qun, R.id.ll_gzh};
        int[] values = {R.id.tv_qq, R.id.tv_qq_qun, R.id.tv_gzh};
        // Each contact row copies the text of its value label to the clipboard and shows the copy
        // toast. The toast is reset per row so an earlier row's toast cannot pass.
        for (int k = 0; k < rows.length; k++) {
            ShadowToast.reset();
            a.findViewById(rows[k]).performClick();
            assertEquals(text(a, values[k]), clip.getText().toString());
            assertEquals(a.getString(R.string.music_copy_tips), ShadowToast.getTextOfLatestToast());
        }
        a.findViewById(R.id.ib_title_back).performClick();
        assertTrue(a.isFinishing());
    }
}
