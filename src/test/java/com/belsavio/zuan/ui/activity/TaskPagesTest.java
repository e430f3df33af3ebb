/*
 * Robolectric tests that drive the task pages, the app detail screen, the system download and app
 * trials against the local test server held in `server`. Helpers build `TaskActivity` or
 * `AppDetailActivity` from intent extras, then wait with `waitFor` for the asynchronous load
 * before checking views, toasts, `BelsavioConfig` prefs and the points the server recorded for the
 * user that `user(...)` returns. The trial tests fake an installed package and the foreground
 * process through shadows, and hand the screen a real `RunningService` binder. A trial then ends
 * either when another package comes to the front or when the detail screen resumes. Config, toast
 * and shadow state is static, so tests reset what they depend on.
 */
package com.belsavio.zuan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belsavio.common.service.RunningService;
import com.belsavio.common.service.RunningServiceBinder;
import com.belsavio.zuan.AppConnect;
import com.belsavio.zuan.AppTestBase;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.R;
import com.belsavio.zuan.fragment.TaskKuaiFragment;
import com.belsavio.zuan.fragment.TaskQudaoFragment;
import com.belsavio.zuan.request.BelsavioRequestBase;
import com.belsavio.zuan.server.ZuanServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

/** Task pages, channel and quick tasks, app task detail, download and trial (issue 6). */
public class TaskPagesTest extends AppTestBase {

    /**
     * Request types are inner classes of `BelsavioRequestBase`, so this shared instance is the
     * enclosing object needed to create them (`B.new updateAppFinishStep()`).
     */
    private static final BelsavioRequestBase B = BelsavioRequestBase.getInstance();

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * A null `select` leaves `selectItem` out of the intent, and the last assertion of the header
     * test shows the pager then opens on item 0. `setup()` runs the activity up to resumed, so the
     * pages exist when this returns.
     */
    private static TaskActivity pages(Integer select) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TaskActivity.class);
        if (select != null) i.putExtra("selectItem", select);
        return Robolectric.buildActivity(TaskActivity.class, i).setup().get();
    }

    /**
     * Callers use `getView()` on the result, so this relies on the app's adapter returning the
     * fragment the pager has already attached rather than a fresh, unattached one.
     */
    private static Fragment page(TaskActivity a, int k) {
        ViewPager p = a.findViewById(R.id.vp_task);
        return ((FragmentStatePagerAdapter) p.getAdapter()).getItem(k);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Compares only the latest toast, so an identical earlier toast would satisfy it at once;
     * callers that repeat a message call `ShadowToast.reset()` first.
     */
    private static boolean toast(String text) throws Exception {
        return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void headersFollowTapsSwipesAndTheSelectedItem() {
        // Opening with item 1 must select the second header and leave the first unselected before
        // any tap.
        TaskActivity a = pages(1);
        ViewPager p = a.findViewById(R.id.vp_task);
        View kuai = a.findViewById(R.id.tv_task_kuai), qudao = a.findViewById(R.id.tv_task_qudao);
        assertEquals("做任务赚积分", text(a.getWindow().getDecorView(), R.id.title));
        assertTrue(page(a, 0) instanceof TaskKuaiFragment && page(a, 1) instanceof TaskQudaoFragment);
        assertEquals(1, p.getCurrentItem());
        assertTrue(qudao.isSelected() && !kuai.isSelected());
        kuai.performClick();
        assertEquals(0, p.getCurrentItem());
        assertTrue(kuai.isSelected() && !qudao.isSelected());
        p.setCurrentItem(1);
        // The header update after a programmatic page change is checked only after the main looper
        // has run its pending work.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(qudao.isSelected() && !kuai.isSelected());
        assertEquals(0, ((ViewPager) pages(null).findViewById(R.id.vp_task)).getCurrentItem());
    }

    /** Loads the online params as the start does and opens the channel page; its list once the rows show. */
    private static ListView channels() throws Exception {
        // Starting the login screen loads the online params. The wait below holds until the ad
        // offer order is non-empty, because the channel list builds its three rows from that
        // order.
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertTrue(waitFor(() -> !BelsavioConfig.getAdOfferOrder().isEmpty()));
        ListView list = page(pages(1), 1).getView().findViewById(R.id.lv_task_qudao);
        assertTrue(waitFor(() -> list.getChildCount() == 3));
        return list;
    }

    @Test
    public void channelRowsFollowTheOnlineParamAndATapCreditsTheWallsPoints() throws Exception {
        ListView list = channels();
        Context c = list.getContext();
        // `screenText` joins the visible row texts with newlines, so this fixes both the wall
        // order from the online param and each row's name, description and tag.
        assertEquals("快速任务墙\n" + c.getString(R.string.txt_dec_duomeng) + "\n强烈推荐\n精品任务墙\n" + c.getString(R.string.txt_dec_domob)
                + "\n强烈推荐\n注册任务墙\n" + c.getString(R.string.txt_dec_eyh) + "\n推荐\n", screenText(list));
        int id = user("墙");
        // Worked numbers: today's points start at 5, the first wall credits 30 (current 30, today
        // 35), and the second credits 20 (current and total 50, today 55). Money is 50 / 100 =
        // 0.5.
        BelsavioConfig.setTodayPoints(5);
        // `AppConnect.offerPoints` sets how many points the tapped wall reports, so each tap
        // credits a known amount.
        AppConnect.offerPoints = 30;
        assertTrue(list.performItemClick(list.getChildAt(1), 1, 1));
        assertTrue(toast("恭喜获得30积分"));
        assertTrue(waitFor(() -> BelsavioConfig.getCurrentPoints().equals("30")));
        assertEquals(30, server.points(id));
        assertEquals(35, BelsavioConfig.getTodayPoints());
        AppConnect.offerPoints = 20;
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertTrue(toast("恭喜获得20积分"));
        assertTrue(waitFor(() -> BelsavioConfig.getCurrentPoints().equals("50")));
        assertEquals("50", BelsavioConfig.getTotalPoints());
        assertEquals("0.5", BelsavioConfig.getCurrentMoney());
        assertEquals(55, BelsavioConfig.getTodayPoints());
        assertEquals(50, server.points(id));
    }

    @Test
    public void aRefusedOrFailedSaveToastsThatThePointsWereNotSaved() throws Exception {
        ListView list = channels();
        String unsaved = list.getContext().getString(R.string.jifen_unsave);
        // User 999 is not on the server, so the save is refused. Stopping the server then makes
        // the same save fail outright, and both cases give the same unsaved toast.
        BelsavioConfig.setUserID(999);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(toast(unsaved));
        server.stop();
        // The first failure left the same text as the latest toast, so without this reset the
        // second `toast(...)` check would pass before the second click's result arrived.
        ShadowToast.reset();
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(toast(unsaved));
        assertEquals("0", BelsavioConfig.getCurrentPoints());
        assertEquals(0, BelsavioConfig.getTodayPoints());
        // Puts a running server back in the shared field after the stop above.
        server = ZuanServer.start();
    }

    @Test
    public void quickTasksListTheServersAppsAndARowOpensItsDetail() throws Exception {
        user("快");
        TaskActivity a = pages(0);
        ListView list = page(a, 0).getView().findViewById(R.id.lv_task_kuai);
        // The quick list fills asynchronously from the server, so the row count is waited for
        // before the text is read.
        assertTrue(waitFor(() -> list.getChildCount() == 3));
        String rows = screenText(list);
        // The row text is passed as the assertion message, so a failure shows what was listed.
        assertTrue(rows, rows.startsWith("天气日历\n看天气、查日历的小工具\n230积分\n0人下载\n记账小本\n"));
        // Clearing first makes `getNextStartedActivity` return the intent started by this row tap
        // and not an earlier one.
        shadowOf(a).clearNextStartedActivities();
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(AppDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1002", detail.getStringExtra("app_id"));
        assertEquals("com.belsavio.trial.account", detail.getStringExtra("app_packagename"));
    }

    private static AppDetailActivity detail(String id, String pkg) {
        Intent i = new Intent(app(), AppDetailActivity.class).putExtra("app_id", id).putExtra("app_packagename", pkg);
        return Robolectric.buildActivity(AppDetailActivity.class, i).setup().get();
    }

    private static boolean loaded(AppDetailActivity a) throws Exception {
        // The loading background goes away both after a successful load and after a refused one,
        // which is why the refused-detail test also waits on it.
        return waitFor(() -> a.findViewById(R.id.img_loading_bg).getVisibility() == View.GONE);
    }

    private static int color(AppDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void appDetailFillsFromTheServerAndColoursTheDoneSteps() throws Exception {
        user("详情");
        // Marks step 1 of app 1003 done on the server before the screen opens. The detail view
        // should then colour step 1 orange and leave step 2 gray. A status of 0 means the server
        // accepted it.
        BelsavioRequestBase.updateAppFinishStep done = B.new updateAppFinishStep();
        done.setApp_id("1003");
        done.setTask_step("task_step_done_1");
        assertEquals(0, post(done).getStatus());
        AppDetailActivity a = detail("1003", "com.belsavio.trial.words");
        assertTrue(loaded(a));
        View v = a.getWindow().getDecorView();
        assertEquals(View.VISIBLE, a.findViewById(R.id.scrollview).getVisibility());
        assertEquals("单词卡片", text(v, R.id.tv_app_name));
        assertEquals("12.4M", text(v, R.id.tv_app_size));
        assertEquals("300积分", text(v, R.id.tv_app_total_points));
        assertEquals("每天背几个单词", text(v, R.id.tv_app_intro));
        assertEquals("按步骤完成体验即可获得金币", text(v, R.id.tv_liucheng_tip));
        assertEquals("次日再打开1分钟", text(v, R.id.tv_liucheng_4_des));
        assertEquals("+40积分", text(v, R.id.tv_liucheng_4_points));
        assertEquals(a.getResources().getColor(R.color.orange), color(a, R.id.tv_liucheng_1_des));
        assertEquals(a.getResources().getColor(R.color.gray), color(a, R.id.tv_liucheng_2_des));
        assertEquals("下载安装", text(v, R.id.btn_download));
        // The icon loads separately from the details, so its arrival is waited for. A bitmap width
        // of 8 identifies the test server's icon rather than a placeholder.
        assertTrue(waitFor(() -> ((ImageView) a.findViewById(R.id.iv_app_icon)).getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) ((ImageView) a.findViewById(R.id.iv_app_icon)).getDrawable()).getBitmap().getWidth() == 8));

        // App 1002 has fewer steps: the third step row is hidden while the second stays visible.
        AppDetailActivity two = detail("1002", "com.belsavio.trial.account");
        assertTrue(loaded(two));
        assertEquals(View.GONE, two.findViewById(R.id.layout_liucheng_3).getVisibility());
        assertEquals(View.VISIBLE, two.findViewById(R.id.layout_liucheng_2).getVisibility());
    }

    @Test
    public void aRefusedDetailToastsAndDisablesTheButton() throws Exception {
        user("没有");
        AppDetailActivity a = detail("999", "com.belsavio.none");
        assertTrue(loaded(a));
        // An unknown app id makes the server refuse the detail, and the button must then stay
        // disabled so no download or trial can start.
        assertTrue(toast(a.getString(R.string.tip_updateInfo_fail)));
        assertFalse(a.findViewById(R.id.btn_download).isEnabled());
    }

    @Test
    public void theTaskAppDownloadsThroughTheSystemAndTheInstallerOpens() throws Exception {
        user("下载");
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath()); // public folders under the root, as on a device
        // `APK_URL` is static and is pointed at the local server, so the download request carries
        // a known URI.
        AppDetailActivity.APK_URL = server.baseUrl() + "/channel/app/apk";
        AppDetailActivity a = detail("1002", "com.belsavio.trial.account");
        assertTrue(loaded(a));
        TextView button = a.findViewById(R.id.btn_download);
        button.performClick();
        assertEquals("正在下载…", button.getText().toString());
        assertFalse(button.isEnabled());

        // The screen stores the download id under `cp_app_download_id`, and that id is the key for
        // the shadow `DownloadManager` request.
        long id = BelsavioConfig.GPreFManager.getLong("cp_app_download_id");
        DownloadManager.Request r = shadowOf((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(id);
        assertEquals(AppDetailActivity.APK_URL, shadowOf(r).getUri().toString());
        File apk = new File(shadowOf(r).getDestination().getPath());
        // The test fetches the APK from the request's URI and writes it to the request's
        // destination, so the installer later points at a real file.
        try (InputStream in = new URL(shadowOf(r).getUri().toString()).openStream()) {
            Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The status is marked successful before the completion broadcast, so the screen's check
        // of the download finds it finished.
        shadowOf(r).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        shadowOf(app()).clearNextStartedActivities();
        // The completion broadcast is only delivered when the main looper idles; after that the
        // button reads as install and is enabled again, and the install intent has been started.
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("安装", button.getText().toString());
        assertTrue(button.isEnabled());
        Intent installer = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals(apk.getAbsolutePath(), installer.getData().getPath());
    }

    /** Puts this package's process on top, as the system reports it. */
    private static void front(String pkg) {
        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo(pkg, 1, new String[]{pkg});
        p.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        p.processState = 2;
        // This replaces the whole process list, so the given package is the only running process.
        // Calling it again with another package models the user switching apps.
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(p));
    }

    /**
     * Registers the package with a `pkg + ".Main"` activity carrying MAIN/LAUNCHER, so a launch
     * intent for it resolves and the detail button shows the open-trial text.
     */
    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(app().getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(main, f);
    }

    /** Taps the button, which opens the installed app and binds the service that watches it; returns the service's binder. */
    private static RunningServiceBinder launch(AppDetailActivity a, String pkg) {
        shadowOf(app()).setUnbindServiceCallsOnServiceDisconnected(false); // as Android: unbinding is no disconnection
        RunningService service = Robolectric.buildService(RunningService.class).create().get();
        // Binding to `RunningService` then returns the binder of a real service instance built
        // here, instead of nothing.
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), RunningService.class), service.onBind(new Intent()));
        // The launched package is put in front before the tap, so the service first sees the trial
        // app running.
        front(pkg);
        // Clearing first makes the next started activity the launch of `pkg + ".Main"` from this
        // tap.
        shadowOf(app()).clearNextStartedActivities();
        a.findViewById(R.id.btn_download).performClick();
        assertEquals(pkg + ".Main", shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // The service intent the tap started is passed to the same service's `onBind`, giving the
        // test the binder whose `isRunning()` it can poll later.
        return (RunningServiceBinder) service.onBind(shadowOf(app()).getNextStartedService());
    }

    /** Taps the button, stays in the launched app for about the given time, leaves it and returns the toast. */
    private static String trial(AppDetailActivity a, String pkg, long millis) throws Exception {
        launch(a, pkg);
        // The toast count is recorded before the wait, so only a toast shown after leaving the app
        // counts as the trial result.
        int toasts = ShadowToast.shownToastCount();
        long leave = System.currentTimeMillis() + millis;
        // Uses wall-clock time because the service measures how long the trial app stayed in
        // front. Moving the launcher to the front afterwards is what ends the trial.
        waitFor(() -> System.currentTimeMillis() > leave);
        front("com.android.launcher3");
        assertTrue(waitFor(() -> ShadowToast.shownToastCount() > toasts));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void tryingTheAppCreditsTheStepReachedOnceOrSaysTooShort() throws Exception {
        int id = user("试玩");
        install("com.belsavio.trial.weather");
        AppDetailActivity a = detail("1001", "com.belsavio.trial.weather");
        assertTrue(loaded(a));
        assertEquals("打开体验", ((TextView) a.findViewById(R.id.btn_download)).getText().toString());
        // About 1.5 s is enough for step one (100 points). The same length again is too short for
        // step two, so the second trial adds no points and leaves the finished-step count at 1.
        String done = trial(a, "com.belsavio.trial.weather", 1500);
        assertTrue(done, done.matches("第一步完成：体验了\\d+秒，获得100积分"));
        assertTrue(waitFor(() -> a.mTaskStepFinishedNum == 1));
        assertEquals(100, server.points(id));
        assertEquals(a.getResources().getColor(R.color.orange), color(a, R.id.tv_liucheng_1_des));

        String tooShort = trial(a, "com.belsavio.trial.weather", 1500);
        assertTrue(tooShort, tooShort.matches("第二步未完成：只体验了\\d+秒，请继续体验"));
        assertEquals(100, server.points(id));
        assertEquals(1, a.mTaskStepFinishedNum);
    }

    @Test
    public void comingBackFromTheAppEndsTheTrialOnceEvenWithoutTheTaskSteps() throws Exception {
        int id = user("回来");
        String pkg = "com.belsavio.trial.weather";
        install(pkg);
        ActivityController<AppDetailActivity> c = Robolectric.buildActivity(AppDetailActivity.class,
                new Intent(app(), AppDetailActivity.class).putExtra("app_id", "1001").putExtra("app_packagename", pkg)).setup();
        AppDetailActivity a = c.get();
        assertTrue(loaded(a));
        RunningServiceBinder watch = launch(a, pkg);
        // The binder field is set once the service connection comes back; the resume below only
        // ends the trial after that.
        assertTrue(waitFor(() -> a.mBinder != null));
        // A resume with a bound service ends the trial at once and shows the step-one toast
        // synchronously, so the latest toast is read without waiting.
        c.pause().resume(); // back before the service's next look, twice in a row
        String done = ShadowToast.getTextOfLatestToast();
        assertTrue(done, done.matches("第一步完成：体验了\\d+秒，获得100积分"));
        assertTrue(waitFor(() -> a.mTaskStepFinishedNum == 1));
        int toasts = ShadowToast.shownToastCount();
        // A second resume must not end the trial again: no new toast, exactly one unbound
        // connection, and still 100 points.
        c.pause().resume();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(1, shadowOf(app()).getUnboundServiceConnections().size());
        assertEquals(100, server.points(id));
        // Bringing this app to the front stops the watcher, checked through `isRunning()` on the
        // binder taken at launch.
        front(app().getPackageName());
        assertTrue(waitFor(() -> !watch.isRunning()));

        // The detail for app 999 is refused, but the package is installed, so after a resume the
        // button still offers the trial. Ending that trial on resume shows no toast because there
        // are no task steps. The unbound count reaches 2 because the shadow keeps connections from
        // the previous launch.
        ActivityController<AppDetailActivity> gone = Robolectric.buildActivity(AppDetailActivity.class,
                new Intent(app(), AppDetailActivity.class).putExtra("app_id", "999").putExtra("app_packagename", pkg)).setup();
        AppDetailActivity b = gone.get();
        assertTrue(toast(b.getString(R.string.tip_updateInfo_fail)));
        gone.pause().resume();
        assertEquals("打开体验", ((TextView) b.findViewById(R.id.btn_download)).getText().toString());
        RunningServiceBinder again = launch(b, pkg);
        assertTrue(waitFor(() -> b.mBinder != null));
        toasts = ShadowToast.shownToastCount();
        gone.pause().resume();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(2, shadowOf(app()).getUnboundServiceConnections().size());
        front(app().getPackageName());
        assertTrue(waitFor(() -> !again.isRunning()));
    }
}
