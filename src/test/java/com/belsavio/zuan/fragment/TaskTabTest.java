/*
 * Runs the task tab of MainActivity and the screens it opens against the local server. It covers
 * balances and refresh, the slide show and its cached ad list, the rolling exchange and notice
 * views, the version check with its tip and update dialogs, the update download and its
 * notification, the daily task list and the comment task. Helpers find the task fragment at pager
 * item 0, wait for a showing dialog by title, pick a dialog button by label, read the next started
 * activity, and wait for a toast. Tests that stop the server start a new one before returning so
 * teardown can stop it.
 */
package com.belsavio.zuan.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsavio.common.downloader.DownloadInfo;
import com.belsavio.common.utils.HashUtils;
import com.belsavio.common.verticalroll.RollItem;
import com.belsavio.common.verticalroll.VerticalRollAdapter;
import com.belsavio.common.verticalroll.VerticalRollView;
import com.belsavio.common.views.SlideShowView;
import com.belsavio.common.views.VerticalScrollTextView;
import com.belsavio.zuan.AppTestBase;
import com.belsavio.zuan.BelsavioApplication;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.R;
import com.belsavio.zuan.request.BelsavioRequestBase;
import com.belsavio.zuan.response.LastExchangeRecordsModel;
import com.belsavio.zuan.server.ZuanServer;
import com.belsavio.zuan.ui.activity.DailyTaskActivity;
import com.belsavio.zuan.ui.activity.GuaguaActivity;
import com.belsavio.zuan.ui.activity.IncomeRecordsActivity;
import com.belsavio.zuan.ui.activity.InputInvitecodeActivity;
import com.belsavio.zuan.ui.activity.InviteFriendsActivity;
import com.belsavio.zuan.ui.activity.LevelActivity;
import com.belsavio.zuan.ui.activity.LuckyPanActivity;
import com.belsavio.zuan.ui.activity.MainActivity;
import com.belsavio.zuan.ui.activity.ModifyInfoActivity;
import com.belsavio.zuan.ui.activity.QiandaoActivity;
import com.belsavio.zuan.ui.activity.RankActivity;
import com.belsavio.zuan.ui.activity.ShareFriendsActivity;
import com.belsavio.zuan.ui.activity.TaskActivity;
import com.belsavio.zuan.ui.activity.TaskDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The task tab, the version check and update download, daily tasks and the comment task (issue 5). */
public class TaskTabTest extends AppTestBase {

    /**
     * Inner request models such as applyWithdraw and spentPoint are created through this shared
     * instance.
     */
    private static final BelsavioRequestBase B = BelsavioRequestBase.getInstance();

    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static TaskFragment task(MainActivity m) {
        ViewPager pager = m.findViewById(R.id.viewpage_main);
        // Item 0 of the main pager is the task page.
        return (TaskFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Waits for the showing dialog with this title. */
    private static Dialog dialog(String title) throws Exception {
        // The latest dialog must be showing and carry this exact title; older or dismissed dialogs
        // do not count.
        assertTrue(title, waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && title.equals(text(d, R.id.alert_normal_title));
        }));
        return ShadowDialog.getLatestDialog();
    }

    private static View button(Dialog d, String label) {
        TextView b = d.findViewById(R.id.alert_normal_positive_button);
        // Returns the positive button when its text matches, and otherwise the negative button
        // without checking its text. So a wrong label silently picks the negative button.
        return label.contentEquals(b.getText()) ? b : d.findViewById(R.id.alert_normal_negative_button);
    }

    private static String started(Context c) {
        Intent i = shadowOf((Application) c.getApplicationContext()).getNextStartedActivity();
        // Reads the queue through the application context. For an intent with no component it
        // gives the action, so implicit intents can be checked too.
        return i == null ? null : i.getComponent() == null ? i.getAction() : i.getComponent().getClassName();
    }

    private static boolean toast(String text) throws Exception {
        // Passes only if the latest toast reaches exactly this text within the 10 s waitFor
        // allows.
        return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void balancesShowAndRefreshReloadsTheUserWhileTheIconSpins() throws Exception {
        int id = user("小明");
        // The tab first shows the locally stored points (0). Only the refresh fetches the 250
        // granted on the server.
        server.grant(id, 250);
        MainActivity m = main();
        TaskFragment t = task(m);
        View v = t.getView();
        assertEquals("赚积分", text(v, R.id.tv_head_name));
        assertEquals("当前积分：0", text(v, R.id.tv_current_points));
        v.findViewById(R.id.iv_refresh).performClick();
        // The animation is set as soon as the click starts the request, and it is still set when
        // the reply has been shown.
        assertNotNull(t.mIvRefresh.getAnimation());
        assertTrue(waitFor(() -> text(v, R.id.tv_current_points).equals("当前积分：250")));
        // 250 points show as 2.5 yuan, so 100 points make one yuan, and today's income includes
        // the grant.
        assertEquals("账户余额：2.5元", text(v, R.id.tv_current_money));
        assertEquals("今日收入：250积分", text(v, R.id.tv_today_points));
        assertNotNull(t.mIvRefresh.getAnimation());
        // One second of looper time after the reply is enough for the spin to stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(t.mIvRefresh.getAnimation());

        // With the server down the refresh fails: a toast appears, the animation is cleared at
        // once, and the old balance stays.
        server.stop();
        v.findViewById(R.id.iv_refresh).performClick();
        assertTrue(toast(m.getString(R.string.refresh_user_info_failed)));
        assertNull(t.mIvRefresh.getAnimation());
        assertEquals("当前积分：250", text(v, R.id.tv_current_points));
        // Restarted only so that stopServer has a running server to stop.
        server = ZuanServer.start();
    }

    private static ViewPager slides(View tab) {
        return ((SlideShowView) tab.findViewById(R.id.slideshow_task)).getViewPager();
    }

    private static boolean fourSlides(View tab) throws Exception {
        // Four slides means the ad list arrived and the show was built. Before that the pager or
        // its adapter can still be null, hence the null checks.
        return waitFor(() -> slides(tab) != null && slides(tab).getAdapter() != null && slides(tab).getAdapter().getCount() == 4);
    }

    @Test
    public void slideTapIsCountedAndOpensItsPageAndTheListIsCachedForAFailedFetch() throws Exception {
        user("看广告");
        // Clearing the stored ad list makes the first load come from the server; its result is
        // cached for the second half of the test.
        BelsavioConfig.setAdList(null);
        MainActivity m = main();
        View v = task(m).getView();
        assertTrue(fourSlides(v));
        shadowOf(m).clearNextStartedActivities();
        ViewPager p = slides(v);
        View first = null;
        // Picks the slide whose tag ends with the first ad's image path, since the pager's
        // children need not be in list order.
        for (int i = 0; i < p.getChildCount(); i++) {
            if (String.valueOf(p.getChildAt(i).getTag()).endsWith("/img/ad1.png")) first = p.getChildAt(i);
        }
        // The tap opens the ad's target screen at once and sends a click stat, which the server
        // counts under index 0.
        first.performClick();
        assertEquals(LuckyPanActivity.class.getName(), started(m));
        assertTrue(waitFor(() -> server.stat("stat_click_dsp#0") == 1));

        // With the server down, a new main screen still shows four slides, taken from the list
        // cached by the first load.
        server.stop();
        MainActivity again = main();
        assertTrue(fourSlides(task(again).getView()));
        server = ZuanServer.start();
    }

    @Test
    public void latestExchangesRollAndNoticesOpenTheRanks() throws Exception {
        int id = user("兑换王");
        server.grant(id, 8000);
        // Two withdrawals (30 then 40, the first settled) and one 500-point spend give three
        // exchange records. They are listed newest first: the spend, then 40, then 30.
        BelsavioRequestBase.applyWithdraw w = B.new applyWithdraw();
        w.setType(1000);
        w.setAlipay("a@b.c");
        w.setReal_name("张三");
        w.setMoney("30");
        assertEquals(0, post(w).getStatus());
        server.settleWithdraw(id, true, "");
        w.setMoney("40");
        assertEquals(0, post(w).getStatus());
        BelsavioRequestBase.spentPoint s = B.new spentPoint();
        s.setPoints("500");
        s.setTransType("3");
        // The random code is built from the open id and user id in the order the spend check
        // accepts, since the spend must succeed with status 0.
        s.setRandom_code(HashUtils.hash("open-兑换王" + id + "open-兑换王" + "open-兑换王" + id));
        assertEquals(0, post(s).getStatus());

        MainActivity m = main();
        TaskFragment t = task(m);
        VerticalScrollTextView ex = t.getView().findViewById(R.id.tv_last_exchange);
        assertTrue(waitFor(() -> ex.getList().size() == 3));
        assertEquals("兑换王 兑换了500金币的商品", ex.getList().get(0).getMessage());
        assertEquals("兑换王 兑换了支付宝提现40元", ex.getList().get(1).getMessage());
        assertEquals("兑换王 兑换了支付宝提现30元", ex.getList().get(2).getMessage());
        // A first draw starts the roll at position 0, and three seconds of looper time move it to
        // the second record.
        ex.draw(new Canvas(Bitmap.createBitmap(480, 180, Bitmap.Config.ARGB_8888)));
        assertEquals(0, ex.position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, ex.position);

        VerticalRollView roll = t.getView().findViewById(R.id.roll_notices);
        // The notices come from the server, and the roll fills its children only after they
        // arrive.
        assertTrue(waitFor(() -> roll.getChildCount() > 0 && screenText(roll).contains("已有1位用户加入")));
        shadowOf(m).clearNextStartedActivities();
        roll.getChildAt(0).performClick();
        assertEquals(RankActivity.class.getName(), started(m));
    }

    @Test
    public void aNoticeRollOfFixedHeightFillsItAndTakesANewAdapterWhileRolling() {
        // A bare activity hosts the roll at a fixed 120 px height, with no app layout around it.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        VerticalRollView roll = new VerticalRollView(a);
        roll.setAdapter(new VerticalRollAdapter(a, Arrays.asList(new RollItem("公告一", null), new RollItem("公告二", null))));
        a.setContentView(roll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
        roll.startRoll();
        shadowOf(Looper.getMainLooper()).idle();
        // The first item view is stretched to the full 120 px height of the roll.
        assertEquals(120, roll.getChildAt(0).getHeight());
        // Setting a one-item adapter while the roll is running must replace the items. After 6 s
        // of looper time only that single notice is visible.
        roll.setAdapter(new VerticalRollAdapter(a, Arrays.asList(new RollItem("公告", null))));
        roll.startRoll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("公告\n", screenText(roll));
    }

    @Test
    public void theLatestExchangesDrawWhenLowAndAfterAShorterList() {
        BelsavioConfig.setUserID(8);
        VerticalScrollTextView ex = task(main()).getView().findViewById(R.id.tv_last_exchange);
        Canvas c = new Canvas(Bitmap.createBitmap(480, 180, Bitmap.Config.ARGB_8888));
        // A 40 px high layout is the low case. Drawing before any list is set must not fail.
        ex.layout(0, 0, 480, 40);
        ex.draw(c);

        List<LastExchangeRecordsModel> records = new ArrayList<>();
        for (String who : new String[]{"甲", "乙", "丙"}) {
            LastExchangeRecordsModel r = new LastExchangeRecordsModel();
            r.setMessage(who + " 兑换了支付宝提现30元");
            r.setExchange_time("2026-12-01");
            records.add(r);
        }
        ex.setList(records);
        // Position 2 is valid for three records. After the list shrinks to one, the next draw
        // resets it to 0 rather than indexing past the end.
        ex.position = 2;
        ex.draw(c);
        ex.setList(records.subList(0, 1));
        ex.draw(c);
        assertEquals(0, ex.position);
    }

    @Test
    public void entriesOpenTheScreensOnlyThisTabReaches() {
        BelsavioConfig.setUserID(8);
        MainActivity m = main();
        View v = task(m).getView();
        shadowOf(m).clearNextStartedActivities();
        int[] rows = {R.id.tv_daily_task, R.id.tv_qiandao, R.id.tv_level, R.id.tv_income_records, R.id.tv_rank};
        Class<?>[] screens = {DailyTaskActivity.class, QiandaoActivity.class, LevelActivity.class, IncomeRecordsActivity.class, RankActivity.class};
        for (int k = 0; k < rows.length; k++) {
            v.findViewById(rows[k]).performClick();
            // Row k must start screens[k]; for example, the rank row opens RankActivity.
            assertEquals(screens[k].getName(), started(m));
        }
    }

    private static void checkUpdateOnMyTab(MainActivity m) {
        // Switches to the My tab and taps check update there. The idle lets the My page attach
        // before its view is read.
        m.findViewById(R.id.ll_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = m.findViewById(R.id.viewpage_main);
        ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(3).getView().findViewById(R.id.rl_check_update).performClick();
    }

    @Test
    public void anUpToDateAppShowsTheTipOnceAndItsSureOpensInvite() throws Exception {
        BelsavioConfig.setUserID(8);
        MainActivity m = main();
        // With no newer version, start-up shows the tip dialog, and its text quotes both 25% and
        // 5%.
        Dialog d = dialog(m.getString(R.string.simple_tip_dialog_title));
        String tip = text(d, R.id.alert_normal_text);
        assertTrue(tip, tip.contains("25%") && tip.contains("5%"));
        assertTrue(BelsavioConfig.getShowTipDialog());
        shadowOf(m).clearNextStartedActivities();
        // Sure dismisses the tip and opens the invite screen.
        button(d, m.getString(R.string.simple_tip_dialog_button_sure)).performClick();
        assertFalse(d.isShowing());
        assertEquals(InviteFriendsActivity.class.getName(), started(m));

        // Checking from the My tab gives the up-to-date toast. A second main screen gives the
        // toast again but shows no tip dialog, because the tip has already been shown once.
        checkUpdateOnMyTab(m);
        assertTrue(toast(m.getString(R.string.already_new_version)));
        MainActivity again = main();
        checkUpdateOnMyTab(again);
        ShadowToast.reset();
        assertTrue(toast(m.getString(R.string.already_new_version)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFailedCheckShowsTheTipOnTheTaskTabAndAnErrorOnTheMyTab() throws Exception {
        BelsavioConfig.setUserID(8);
        // With the server down the start-up check fails, yet the tip still appears. Cancel closes
        // it, and a check from the My tab then shows the check error toast.
        server.stop();
        MainActivity m = main();
        Dialog d = dialog(m.getString(R.string.simple_tip_dialog_title));
        button(d, m.getString(R.string.simple_tip_dialog_button_cancel)).performClick();
        assertFalse(d.isShowing());
        checkUpdateOnMyTab(m);
        assertTrue(toast(m.getString(R.string.check_update_error)));

        server = ZuanServer.start();
        // The new server listens on a new address, so the host URL is pointed at it before the
        // next check.
        BelsavioConfig.setHostUrl(server.baseUrl());
        // Publishes a version newer than the app, so the next check opens the update dialog with
        // these notes.
        server.publishVersion(2, "1.1", "1.1版：修复已知问题，提升稳定性");
        checkUpdateOnMyTab(m);
        Dialog update = dialog(m.getString(R.string.app_version_info));
        assertEquals("1.1版：修复已知问题，提升稳定性", text(update, R.id.alert_normal_text));

        // Tapping update, then visiting page 2 and coming back to the task page, shows the update
        // dialog again with the same notes.
        button(update, m.getString(R.string.update_btn)).performClick();
        ViewPager pager = m.findViewById(R.id.viewpage_main);
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(0, false);
        Dialog onTask = dialog(m.getString(R.string.app_version_info));
        assertEquals("1.1版：修复已知问题，提升稳定性", text(onTask, R.id.alert_normal_text));
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Taps the update dialog's download button and runs the main looper task by task until the installer opens. */
    private static Intent download(MainActivity m, List<String> seen) throws Exception {
        Dialog d = dialog(m.getString(R.string.app_version_info));
        button(d, m.getString(R.string.download_browser_btn)).performClick();
        assertFalse(d.isShowing());
        // Runs one task at a time instead of idle() so the notification text after each step can
        // be recorded. When the looper is idle it sleeps 5 ms so the download thread can post more
        // work.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            if (main.isIdle()) {
                Thread.sleep(5);
                continue;
            }
            main.runOneTask();
            Notification n = shadowOf(notifications()).getNotification(1000);
            if (n != null) seen.add(String.valueOf(shadowOf(n).getContentText()));
            Intent i = shadowOf(m).getNextStartedActivity();
            // The installer is an ACTION_VIEW intent, and it ends the loop. null means it did not
            // come within 10 s.
            if (i != null && Intent.ACTION_VIEW.equals(i.getAction())) return i;
        }
        return null;
    }

    @Test
    public void aNewerVersionDownloadsWithProgressThenOpensTheInstaller() throws Exception {
        BelsavioConfig.setUserID(8);
        server.publishVersion(2, "1.1", "");
        MainActivity m = main();
        List<String> seen = new ArrayList<>();
        Intent installer = download(m, seen);
        assertNotNull(installer);
        assertEquals("application/vnd.android.package-archive", installer.getType());
        File apk = new File(installer.getData().getPath());
        // 256 << 10 is 262144 bytes, the size of the apk the server sends.
        assertEquals(256 << 10, apk.length());
        assertTrue(ShadowToast.showedToast(m.getString(R.string.toast_download_start)));
        // At least one notification text must have the progress shape: a speed in KB/S, then the
        // percent downloaded.
        assertTrue(seen.toString(), seen.stream().anyMatch(s -> s.matches("\\d+KB/S +已下载\\d+%")));
        assertEquals(m.getString(R.string.state_download_ok), ShadowToast.getTextOfLatestToast());
        assertEquals(m.getString(R.string.state_download_ok),
                String.valueOf(shadowOf(shadowOf(notifications()).getNotification(1000)).getContentText()));
        // A start that found an update leaves the tip flag unset.
        assertFalse(BelsavioConfig.getShowTipDialog());
    }

    @Test
    public void aResumedUpdateDownloadThatTheServerSendsWholeIsWrittenFromTheStart() throws Exception {
        BelsavioConfig.setUserID(8);
        MainActivity m = main();
        // A 100 KiB partial file with a matching DownloadInfo imitates an interrupted download.
        // The server answers the resume with the whole file, so writing restarts at byte 0 and the
        // file ends at 256 KiB, not 100 + 256.
        File apk = new File(BelsavioApplication.sDownloadMgr.getConfig().getDownloadDir(), "apk");
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), new byte[100 << 10]);
        DownloadInfo info = new DownloadInfo();
        info.setUrl(server.baseUrl() + "/channel/" + BelsavioConfig.getChannelID() + "/apk");
        info.setDownloadedBytes(100 << 10);
        info.setTotalBytes(256 << 10);
        BelsavioApplication.sDownloadMgr.addDownload(info, task(m).mDownloadListener);
        assertTrue(waitFor(() -> info.getState() == 16));
        assertEquals(256 << 10, apk.length());
        assertEquals(256 << 10, info.getDownloadedBytes());
    }

    @Test
    public void aFailedUpdateDownloadRemovesTheNotificationAndSaysSo() throws Exception {
        BelsavioConfig.setUserID(8);
        server.publishVersion(2, "1.1", "");
        MainActivity m = main();
        assertNotNull(download(m, new ArrayList<>()));
        // The notification of the finished first download stays after the looper drains.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(notifications()).getNotification(1000));

        // Leaving the task page and returning shows the update dialog again. With the server
        // stopped, the second download fails, shows the cancel toast and removes the notification.
        ViewPager pager = m.findViewById(R.id.viewpage_main);
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(0, false);
        Dialog d = dialog(m.getString(R.string.app_version_info));
        server.stop();
        button(d, m.getString(R.string.download_browser_btn)).performClick();
        assertTrue(toast(m.getString(R.string.toast_download_cancel)));
        assertNull(shadowOf(notifications()).getNotification(1000));
        server = ZuanServer.start();
    }

    @Test
    public void dailyTaskRowsOpenTheirScreensAndForwardingSwitchesToTheInviteTab() {
        BelsavioConfig.setUserID(8);
        MainActivity m = main();
        DailyTaskActivity a = Robolectric.buildActivity(DailyTaskActivity.class).setup().get();
        // The comment row is visible while no invite code is stored, and hidden once one is set.
        assertEquals(View.VISIBLE, a.findViewById(R.id.comment_apk).getVisibility());
        // Rows come in pairs, a label and its image, so rows[k] opens screens[k / 2]. For example,
        // k = 3 is the daily draw image, which opens LuckyPanActivity.
        int[] rows = {R.id.xiedaren_task, R.id.image_xiedaren_task, R.id.daily_draw, R.id.image_daily_draw, R.id.share_friend,
                R.id.image_share_friend, R.id.invite_friend, R.id.image_invite_friend, R.id.comment_apk, R.id.image_comment_apk,
                R.id.modify_info, R.id.image_modify_info, R.id.shoucang, R.id.image_shoucang};
        Class<?>[] screens = {GuaguaActivity.class, LuckyPanActivity.class, ShareFriendsActivity.class, InviteFriendsActivity.class,
                InputInvitecodeActivity.class, ModifyInfoActivity.class, TaskDetailActivity.class};
        shadowOf(a).clearNextStartedActivities();
        for (int k = 0; k < rows.length; k++) {
            a.findViewById(rows[k]).performClick();
            assertEquals(screens[k / 2].getName(), started(a));
        }
        // Same pairing: both xiaohao views pass selectItem 0 to TaskActivity, and both heyue views
        // pass 1.
        int[] pages = {R.id.xiaohao, R.id.image_xiaohao, R.id.heyue, R.id.image_heyue};
        for (int k = 0; k < pages.length; k++) {
            a.findViewById(pages[k]).performClick();
            Intent i = shadowOf(a).getNextStartedActivity();
            assertEquals(TaskActivity.class.getName(), i.getComponent().getClassName());
            assertEquals(k / 2, i.getIntExtra("selectItem", -1));
        }
        // Forwarding finishes this screen and switches the main pager to page 1 after a delay. It
        // is still page 0 right away and page 1 after 500 ms, with the invite tab selected.
        a.findViewById(R.id.zhuanfa).performClick();
        assertTrue(a.isFinishing());
        ViewPager pager = m.findViewById(R.id.viewpage_main);
        assertEquals(0, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(m.findViewById(R.id.tv_invite).isSelected());

        BelsavioConfig.setVerifyInviteCode("ab12");
        DailyTaskActivity b = Robolectric.buildActivity(DailyTaskActivity.class).setup().get();
        assertEquals(View.GONE, b.findViewById(R.id.comment_apk).getVisibility());
    }

    private static TaskDetailActivity commentTask() {
        // Flag 0 opens the detail screen that the tests below read as the comment task.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class).putExtra("flag", 0);
        return Robolectric.buildActivity(TaskDetailActivity.class, i).setup().get();
    }

    @Test
    public void commentTaskShowsTheUsersStateCopiesTheQqAndOpensTheMarket() throws Exception {
        int id = user("评论");
        View tab = task(main()).getView();
        // A refresh loads the user's comment state from the server. Value 1 is the state shown as
        // not completed, and 0, set after markCommented, is shown as completed.
        tab.findViewById(R.id.iv_refresh).performClick();
        assertTrue(waitFor(() -> BelsavioConfig.getUserIsComment() == 1));
        // The points stored locally appear in the reward line of the next detail screen.
        BelsavioConfig.setCommentPoints("500");
        TaskDetailActivity a = commentTask();
        assertEquals(a.getString(R.string.daily_task_not_completed), text(a.getWindow().getDecorView(), R.id.tv_reward_status));
        assertEquals("奖励：500积分", text(a.getWindow().getDecorView(), R.id.tv_reward_points));
        // The add-QQ button copies the QQ text to the clipboard and shows a tip toast.
        a.findViewById(R.id.iv_add_qq).performClick();
        assertEquals(a.getString(R.string.tip_add_qq), ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(a.getString(R.string.text_qq), clip.getText().toString());

        shadowOf(a).clearNextStartedActivities();
        // Without the market app, the intro button opens a web page and toasts that the market
        // cannot be opened. Once that package is installed, it opens this app's market page
        // instead.
        a.findViewById(R.id.btn_intro).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals("http://a.app.qq.com/o/simple.jsp?pkgname=com.tencent.android.qqdownloader", web.getDataString());
        assertEquals(a.getString(R.string.can_not_open_market), ShadowToast.getTextOfLatestToast());
        PackageInfo market = new PackageInfo();
        market.packageName = "com.tencent.android.qqdownloader";
        shadowOf(a.getPackageManager()).installPackage(market);
        a.findViewById(R.id.btn_intro).performClick();
        assertEquals("market://details?id=com.belsavio.zuan", shadowOf(a).getNextStartedActivity().getDataString());

        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
        // After the server marks the user as commented, a refresh from the tab flips the local
        // flag to 0, and a new detail screen shows the task as completed.
        server.markCommented(id);
        tab.findViewById(R.id.iv_refresh).performClick();
        assertTrue(waitFor(() -> BelsavioConfig.getUserIsComment() == 0));
        assertEquals(a.getString(R.string.daily_task_completed), text(commentTask().getWindow().getDecorView(), R.id.tv_reward_status));
    }

    @Test
    public void goEarnDialogOpensTheTaskPagesOnTheChannelPage() throws Exception {
        // A newly created user has no points, so starting the lucky pan shows the go-earn dialog.
        user("没分");
        LuckyPanActivity lucky = Robolectric.buildActivity(LuckyPanActivity.class).setup().get();
        lucky.findViewById(R.id.start_btn).performClick();
        Dialog d = dialog(lucky.getString(R.string.goto_work));
        shadowOf(lucky).clearNextStartedActivities();
        // Sure finishes the pan and starts TaskActivity. Building that activity from the intent
        // opens page 1 with the channel tab selected.
        button(d, lucky.getString(R.string.btn_sure)).performClick();
        assertTrue(lucky.isFinishing());
        Intent work = shadowOf(lucky).getNextStartedActivity();
        TaskActivity t = Robolectric.buildActivity(TaskActivity.class, work).setup().get();
        assertEquals(1, ((ViewPager) t.findViewById(R.id.vp_task)).getCurrentItem());
        assertTrue(t.findViewById(R.id.tv_task_qudao).isSelected());
    }
}
