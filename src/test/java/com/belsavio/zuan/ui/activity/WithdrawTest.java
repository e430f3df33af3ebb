/*
 * Robolectric tests of the exchange tab, cash withdrawal, trade records, recharge and the H5
 * exchange pages, run against the local test server in `server`. `login` signs a user in and seeds
 * the same balance on the server and in `BelsavioConfig`, and each test then drives activities
 * built by helpers and checks views, toasts, prefs and `server.points`. `withdraw` opens a tab and
 * idles the looper. `submit` fills and sends the form of that tab. The H5 tests take the
 * JavaScript bridge registered on the WebView and call it directly as the page would, and use
 * `spend` to post the spend request the page sends. `next(...)` returns the next started intent
 * for the expected activity class.
 */
package com.belsavio.zuan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.belsavio.zuan.AppTestBase;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.BelsavioManager;
import com.belsavio.zuan.R;
import com.belsavio.zuan.request.BelsavioRequestBase;
import com.belsavio.zuan.request.GsonRequest;
import com.belsavio.zuan.response.UserInfoModel;
import com.belsavio.zuan.server.WeChatServer;
import com.belsavio.zuan.server.ZuanServer;
import com.belsavio.zuan.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/** Exchange tab, withdraw, trade records, recharge and the H5 exchange pages, as a user runs them. */
public class WithdrawTest extends AppTestBase {

    /** Logs the QQ (or WeChat) test user in from the welcome page; the server and the prefs then hold the points. */
    static int login(ZuanServer server, boolean wechat, int points) throws Exception {
        BelsavioConfig.setLaunchCount(1);
        Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(wechat ? R.id.ll_login_wx : R.id.ll_login_qq).performClick();
        if (wechat) {
            // The WeChat path completes through `WXEntryActivity`, built from the intent the login
            // tap started.
            Robolectric.buildActivity(WXEntryActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        }
        // Login finishes asynchronously; a positive user id in the prefs marks it done.
        assertTrue(waitFor(() -> BelsavioConfig.getUserID() > 0));
        // Points are granted on the server only when positive, while the prefs are set in every
        // case. Money is points / 100, e.g. 4000 gives "40.0".
        if (points > 0) server.grant(BelsavioConfig.getUserID(), points);
        BelsavioConfig.setCurrentPoints(String.valueOf(points));
        BelsavioConfig.setCurrentMoney(String.valueOf(points / 100.0));
        return BelsavioConfig.getUserID();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static WithdrawActivity withdraw(int tab) {
        WithdrawActivity a = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        // The tab change is applied on the main looper, so the helper idles before returning the
        // activity.
        a.setSelectedItem(tab);
        idle();
        return a;
    }

    private static View page(WithdrawActivity a, int tab) {
        ViewPager vp = a.findViewById(R.id.vp_withdraw);
        return ((FragmentStatePagerAdapter) vp.getAdapter()).getItem(tab).getView();
    }

    /** Fills the form of the shown tab (account only on Alipay) and taps submit. */
    private static void submit(View page, String account, String name, String money) {
        if (account != null) {
            ((TextView) page.findViewById(R.id.et_withdraw_account)).setText(account);
        }
        ((TextView) page.findViewById(R.id.et_withdraw_real_name)).setText(name);
        ((TextView) page.findViewById(R.id.et_withdraw_money)).setText(money);
        // Asserting the button is enabled first keeps a click on a disabled button from passing
        // unnoticed.
        assertTrue(page.findViewById(R.id.btn_withdraw_submit).isEnabled());
        page.findViewById(R.id.btn_withdraw_submit).performClick();
    }

    private static boolean toastIs(Activity a, int res) throws Exception {
        return waitFor(() -> a.getString(res).equals(toast()));
    }

    @Test
    public void exchangeTabShowsTheBalancesReloadsThemAndOpensEachExchange() throws Exception {
        int id = login(server, false, 0);
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        m.findViewById(R.id.ll_exchange).performClick();
        idle();
        ViewPager pager = m.findViewById(R.id.viewpage_main);
        View tab = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(2).getView();
        assertEquals(m.getString(R.string.task_current_points, "0"), text(tab, R.id.tv_current_points));
        // The grant changes only the server, so the tab keeps showing 0 until the refresh tap
        // fetches the new balance. The money then reads 4500 / 100 = 45.0.
        server.grant(id, 4500);
        tab.findViewById(R.id.iv_refresh).performClick();
        assertTrue(waitFor(() -> text(tab, R.id.tv_current_points).equals(m.getString(R.string.task_current_points, "4500"))));
        assertEquals(m.getString(R.string.task_current_money, "45.0"), text(tab, R.id.tv_current_money));

        tab.findViewById(R.id.tv_exchange_cash).performClick();
        // Each tap must start its own screen; the two H5 entries differ only by the URL path under
        // `BelsavioConfig.HOST`.
        next(m, WithdrawActivity.class);
        tab.findViewById(R.id.tv_exchange_flow).performClick();
        assertEquals(BelsavioConfig.HOST + "/h5/flow", next(m, H5Activity.class).getStringExtra("url"));
        tab.findViewById(R.id.tv_exchange_huafei).performClick();
        assertEquals(BelsavioConfig.HOST + "/h5/huafei", next(m, H5Activity.class).getStringExtra("url"));
        tab.findViewById(R.id.tv_exchange_recharge).performClick();
        next(m, RechargeActivity.class);
        tab.findViewById(R.id.tv_exchange_power).performClick();
        assertEquals("exchange_power", next(m, AdIntroActivity.class).getStringExtra("flag"));
    }

    @Test
    public void withdrawTabsFollowTapsAndSwipes() {
        WithdrawActivity a = withdraw(0);
        assertTrue(a.findViewById(R.id.tv_alipay).isSelected());
        a.findViewById(R.id.rl_wechat).performClick();
        ViewPager pager = a.findViewById(R.id.vp_withdraw);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(a.findViewById(R.id.tv_wechat).isSelected());
        assertEquals(View.GONE, a.findViewById(R.id.line_alipay).getVisibility());
        // A swipe back to the first page must move the selection to its header just as a tap does.
        pager.setCurrentItem(0);
        idle();
        assertTrue(a.findViewById(R.id.tv_alipay).isSelected());
        assertFalse(a.findViewById(R.id.tv_wechat).isSelected());
        a.findViewById(R.id.brl_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void alipayWithdrawIsFiledAndTheFormLocks() throws Exception {
        int id = login(server, false, 4000);
        WithdrawActivity a = withdraw(0);
        View alipay = page(a, 0);
        // Submit stays disabled while the form is empty.
        assertFalse(alipay.findViewById(R.id.btn_withdraw_submit).isEnabled());
        submit(alipay, "a@b.c", "张三", "30");
        assertTrue(toastIs(a, R.string.toast_withdraw_success));
        assertFalse(alipay.findViewById(R.id.btn_withdraw_submit).isEnabled());
        assertFalse(alipay.findViewById(R.id.et_withdraw_money).isEnabled());
        assertEquals(a.getString(R.string.withdraw_in_the_audit), text(alipay, R.id.btn_withdraw_submit));
        // Withdrawing 30 takes 3000 points: 4000 - 3000 = 1000 left on the server. The form then
        // locks and the button shows the in-audit text.
        assertEquals(1000, server.points(id));
    }

    @Test
    public void amountsOutsideTheRulesAndASecondPendingApplicationAreRefused() throws Exception {
        int id = login(server, true, 4000);
        WithdrawActivity a = withdraw(0);
        View alipay = page(a, 0);
        // 20 is below the minimum of 30, which the toast names, and the money field is cleared. 50
        // is over the 40 available. Neither request touches the server balance.
        submit(alipay, "a@b.c", "张三", "20");
        assertEquals(a.getString(R.string.withdraw_money_no_enough, 30), toast());
        assertEquals("", text(alipay, R.id.et_withdraw_money));
        submit(alipay, "a@b.c", "张三", "50");
        assertEquals(a.getString(R.string.money_insufficient_available), toast());
        assertEquals(4000, server.points(id));
        submit(alipay, "a@b.c", "张三", "30");
        assertTrue(toastIs(a, R.string.toast_withdraw_success));

        a.findViewById(R.id.rl_wechat).performClick();
        idle();
        View wechat = page(a, 1);
        assertEquals(BelsavioConfig.getUsername(), text(wechat, R.id.tv_wechat_username));
        // A second application while one is pending is refused: the button comes back enabled with
        // an in-review toast, and the server still holds 1000.
        submit(wechat, null, "张三", "30");
        assertTrue(waitFor(() -> wechat.findViewById(R.id.btn_withdraw_submit).isEnabled() && toast().contains("审核中")));
        assertEquals(1000, server.points(id));
    }

    @Test
    public void theLastApplicationFillsOrLocksTheForm() throws Exception {
        int id = login(server, false, 8000);
        submit(page(withdraw(0), 0), "a@b.c", "张三", "30");
        // 8000 - 3000 = 5000 after the first application.
        assertTrue(waitFor(() -> server.points(id) == 5000));

        // A new screen reads the last application: while it is pending the form is refilled and
        // locked.
        View pending = page(withdraw(0), 0);
        assertTrue(waitFor(() -> text(pending, R.id.et_withdraw_money).startsWith("30")));
        assertEquals("a@b.c", text(pending, R.id.et_withdraw_account));
        assertFalse(pending.findViewById(R.id.btn_withdraw_submit).isEnabled());

        // After a rejection the reason is shown, the account is cleared and the form is editable
        // again. The resubmission leaves 5000, so the rejection put the 3000 points back (8000)
        // before they were taken again.
        server.settleWithdraw(id, false, "账号有误");
        View rejected = page(withdraw(0), 0);
        assertTrue(waitFor(() -> text(rejected, R.id.tv_withdraw_record_tip).contains("账号有误")));
        assertEquals("", text(rejected, R.id.et_withdraw_account));
        assertTrue(rejected.findViewById(R.id.et_withdraw_money).isEnabled());

        submit(rejected, "a@b.c", "张三", "30");
        assertTrue(waitFor(() -> server.points(id) == 5000));
        // After payment the Alipay account is saved in the prefs and the money is 5000 / 100 =
        // 50.0.
        server.settleWithdraw(id, true, "");
        View paid = page(withdraw(0), 0);
        assertTrue(waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.tip_withdraw_record_ok).equals(text(paid, R.id.tv_withdraw_record_tip))));
        assertEquals("a@b.c", BelsavioConfig.getUserAlipay());
        assertEquals(50.0, Double.parseDouble(BelsavioConfig.getCurrentMoney()), 0.001);
    }

    @Test
    public void weChatIsBoundThroughWxEntryAndTheApplicationCarriesTheNickname() throws Exception {
        int id = login(server, false, 4000);
        ActivityController<WithdrawActivity> c = Robolectric.buildActivity(WithdrawActivity.class).setup();
        c.get().setSelectedItem(1);
        idle();
        View wechat = page(c.get(), 1);
        View bind = wechat.findViewById(R.id.btn_bind_wechat);
        assertEquals(View.VISIBLE, bind.getVisibility());
        try {
            bind.performClick();
            assertEquals(c.get().getString(R.string.wx_login_prompt_jumping), toast());
            WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
            assertTrue(waitFor(wx::isFinishing));
        } finally {
            // `sWechatBindOnly` is static; resetting it in `finally` keeps bind-only mode from
            // reaching later WeChat logins if an assertion fails.
            BelsavioConfig.sWechatBindOnly = false;
        }
        // The bound nickname shows on the tab only after a pause and resume.
        c.pause().resume();
        String nickname = text(wechat, R.id.tv_wechat_username);
        assertEquals(WeChatServer.NICKNAME, nickname);
        // The saved value holds the openid as a quoted string, so it is matched with its quotes.
        assertTrue(BelsavioConfig.getUserWechatOpenidNickname().contains("\"" + WeChatServer.OPENID + "\""));
        assertEquals(View.GONE, bind.getVisibility());
        submit(wechat, null, "张三", "30");
        assertTrue(toastIs(c.get(), R.string.toast_withdraw_success));
        assertEquals(1000, server.points(id));

        wechat.findViewById(R.id.tv_view_records).performClick();
        Intent records = next(c.get(), TradeRecordsActivity.class);
        TradeRecordsActivity r = Robolectric.buildActivity(TradeRecordsActivity.class, records).setup().get();
        ListView list = r.findViewById(R.id.lv_trade_records);
        // The records list fills asynchronously; its single row carries the WeChat nickname as the
        // title and the withdrawn amount with the currency suffix.
        assertTrue(waitFor(() -> r.mAdapter.getCount() == 1));
        View row = r.mAdapter.getView(0, null, list);
        assertEquals(nickname, text(row, R.id.tv_trade_title));
        assertEquals("30" + r.getString(R.string.lyx), text(row, R.id.tv_money));
    }

    /** Posts spentPoint as the H5 exchange page does, with the bridge's random code. */
    private static void spend(H5JsBridge bridge, String transType, int times) throws Exception {
        // Each pass spends 10 points and waits for status 0 before the next, so the requests reach
        // the server one at a time and in order.
        for (int k = 0; k < times; k++) {
            BelsavioRequestBase.spentPoint m = BelsavioRequestBase.getInstance().new spentPoint();
            m.setPoints("10");
            m.setTransType(transType);
            m.setRandom_code(bridge.getRandomCode());
            AtomicReference<Object> out = new AtomicReference<>();
            // Success and error listeners both write into `out`, so only a `UserInfoModel` with
            // status 0 counts as a successful spend.
            BelsavioManager.getInstance().request(new GsonRequest<UserInfoModel>(BelsavioManager.getInstance().getRequestDataByPost(m), UserInfoModel.class, out::set, out::set));
            assertTrue(waitFor(() -> out.get() instanceof UserInfoModel && ((UserInfoModel) out.get()).getStatus() == 0));
        }
    }

    private static H5Activity h5(String page) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), H5Activity.class).putExtra("url", BelsavioConfig.HOST + "/h5/" + page).putExtra("title", "流量");
        return Robolectric.buildActivity(H5Activity.class, i).setup().get();
    }

    private static H5JsBridge bridge(H5Activity h) {
        // The bridge is found by the name it was registered under on the WebView.
        return (H5JsBridge) shadowOf(h.mWebView).getJavascriptInterface("AndroidWebView");
    }

    @Test
    public void tradeRecordsPageTwentyAtATimeAndKeepTheEarlierRows() throws Exception {
        login(server, false, 1000);
        H5Activity h = h5("flow");
        // 25 spends of 10 points each (1000 down to 750) give 25 flow-exchange records, enough for
        // a full first page of 20 and a second page of 5.
        spend(bridge(h), "2", 25);
        bridge(h).jumpToTradeRecordFromFlowExchange();
        Intent i = next(h, TradeRecordsActivity.class);
        assertEquals("flag_trade_record_exchange_flow", i.getStringExtra("flag"));
        TradeRecordsActivity r = Robolectric.buildActivity(TradeRecordsActivity.class, i).setup().get();
        assertEquals(h.getString(R.string.homedata), ((TextView) r.findViewById(R.id.title)).getText().toString());
        ListView list = r.findViewById(R.id.lv_trade_records);
        assertTrue(waitFor(() -> r.mAdapter.getCount() == 20));
        Object first = r.mAdapter.getItem(0);
        AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
        // An idle scroll state asks for the next page. The first row must be unchanged afterwards,
        // which shows the new rows are appended, and loading is then marked finished.
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertTrue(waitFor(() -> r.mAdapter.getCount() == 25));
        assertEquals(first, r.mAdapter.getItem(0));
        assertTrue(r.mIsLoadingFinish);
    }

    @Test
    public void aFailedRecordsPageIsRetriedFromTheErrorView() throws Exception {
        int id = login(server, false, 4000);
        // Files one Alipay application, so the records page has exactly one row to show once it
        // loads.
        submit(page(withdraw(0), 0), "a@b.c", "张三", "30");
        assertTrue(waitFor(() -> server.points(id) == 1000));
        String host = server.baseUrl();
        // Nothing listens on port 1, so the first records request fails and the list shows the
        // error text as its empty view.
        BelsavioConfig.setHostUrl("http://127.0.0.1:1");
        TradeRecordsActivity r = Robolectric.buildActivity(TradeRecordsActivity.class,
                new Intent().putExtra("flag", "flag_trade_record_withdraw_alipay").putExtra("title", "记录")).setup().get();
        ListView list = r.findViewById(R.id.lv_trade_records);
        assertTrue(waitFor(() -> list.getEmptyView() != null && r.getString(R.string.empty_error_message).equals(((TextView) list.getEmptyView()).getText().toString())));
        BelsavioConfig.setHostUrl(host);
        // With the host restored, a tap on the error view retries and loads the single record.
        list.getEmptyView().performClick();
        assertTrue(waitFor(() -> r.mAdapter.getCount() == 1));
        assertEquals("a@b.c", text(r.mAdapter.getView(0, null, list), R.id.tv_trade_title));
    }

    @Test
    public void rechargePayFailsWithoutPayingAndTheDialogClosesOnRequest() throws Exception {
        int id = login(server, false, 1000);
        RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        ViewGroup options = a.findViewById(R.id.ll_recharge_options);
        // The first option opens the pay dialog. Tapping the goods text leaves it open, and only
        // the close button dismisses it.
        options.getChildAt(0).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.tv_recharge_goods).performClick();
        assertTrue(d.isShowing());
        d.findViewById(R.id.btn_recharge_close).performClick();
        assertFalse(d.isShowing());
        options.getChildAt(1).performClick();
        // WeChat pay fails in this environment with the recharge-failed toast, and the server
        // balance stays at 1000.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_recharge_wechat).performClick();
        assertTrue(toastIs(a, R.string.recharge_fail));
        assertEquals(1000, server.points(id));
        a.findViewById(R.id.tv_recharge_record).performClick();
        assertEquals("flag_trade_record_recharge", next(a, TradeRecordsActivity.class).getStringExtra("flag"));
    }

    @Test
    public void h5PageLoadsTheUrlAndAnswersThePageThroughTheBridge() throws Exception {
        int id = login(server, false, 1000);
        H5Activity h = h5("flow");
        assertEquals(BelsavioConfig.HOST + "/h5/flow", shadowOf(h.mWebView).getLastLoadedUrl());
        H5JsBridge js = bridge(h);
        assertEquals(String.valueOf(id), js.getUserId());
        assertEquals("1000", js.getPoints());
        // `spend` takes 10 points on the server, and `setSpentPoints(10)` brings the prefs down to
        // match: 1000 - 10 = 990.
        spend(js, "2", 1);
        js.setSpentPoints(10);
        assertEquals("990", BelsavioConfig.getCurrentPoints());
        assertEquals(server.points(id), Integer.parseInt(BelsavioConfig.getCurrentPoints()));

        // The bridge method runs on a separate thread, like a call coming from page script. The
        // handler records any exception it throws, and the idle then lets the toast posted back to
        // the main thread appear.
        Thread bridgeThread = new Thread(js::addKefuQq);
        AtomicReference<Throwable> failed = new AtomicReference<>();
        bridgeThread.setUncaughtExceptionHandler((t, e) -> failed.set(e));
        bridgeThread.start();
        bridgeThread.join();
        idle();
        assertEquals(null, failed.get());
        assertEquals(h.getString(R.string.qq_custom_service), toast());

        js.jumpToRecharge();
        next(h, RechargeActivity.class);
        spend(js, "3", 1);
        js.jumpToTradeRecordFromHuafeiExchange();
        Intent huafei = next(h, TradeRecordsActivity.class);
        assertEquals("flag_trade_record_exchange_huafei", huafei.getStringExtra("flag"));
        TradeRecordsActivity r = Robolectric.buildActivity(TradeRecordsActivity.class, huafei).setup().get();
        assertTrue(waitFor(() -> r.mAdapter.getCount() == 1));
        // One type-"3" spend of 10 points shows as a phone-credit row of 0.10 yuan, with a leading
        // space in the title.
        assertEquals(" 充值话费0.10元", text(r.mAdapter.getView(0, null, r.findViewById(R.id.lv_trade_records)), R.id.tv_trade_title));
        // The client loads the followed link in the same WebView, so it becomes the last loaded
        // URL.
        shadowOf(h.mWebView).getWebViewClient().shouldOverrideUrlLoading(h.mWebView, BelsavioConfig.HOST + "/h5/flow/2");
        assertEquals(BelsavioConfig.HOST + "/h5/flow/2", shadowOf(h.mWebView).getLastLoadedUrl());
    }

    private static AdIntroActivity power() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AdIntroActivity.class).putExtra("flag", "exchange_power");
        return Robolectric.buildActivity(AdIntroActivity.class, i).setup().get();
    }

    @Test
    public void exchanging4500PointsNeedsAddressAndPhoneThenSpendsOnConfirm() throws Exception {
        int id = login(server, false, 5000);
        // Today's points are set to a known value to show that spending on the prize leaves them
        // unchanged.
        BelsavioConfig.setTodayPoints(7);
        AdIntroActivity a = power();
        View go = a.findViewById(R.id.btn_go_stuff);
        assertEquals(a.getString(R.string.fillin_user_info), ((TextView) go).getText().toString());
        // With no address and then no phone saved, each tap only toasts the matching hint. With
        // both saved, the tap opens the confirm dialog.
        go.performClick();
        assertEquals(a.getString(R.string.user_info_address_hint), toast());
        BelsavioConfig.setUserAddress("北京市海淀区");
        go.performClick();
        assertEquals(a.getString(R.string.user_info_phone_hint), toast());
        BelsavioConfig.setUserPhone("13800000000");
        go.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        TextView confirm = d.findViewById(R.id.alert_normal_positive_button);
        assertEquals(a.getString(R.string.confirm_spend), confirm.getText().toString());
        // Cancelling closes the dialog without spending; the server still holds 5000.
        d.findViewById(R.id.alert_normal_negative_button).performClick();
        assertFalse(d.isShowing());
        assertEquals(5000, server.points(id));
        go.performClick();
        // Confirming spends 4500: 5000 - 4500 = 500 on the server and in the prefs.
        confirm.performClick();
        assertTrue(toastIs(a, R.string.ad_operate_success));
        assertEquals(500, server.points(id));
        assertEquals("500", BelsavioConfig.getCurrentPoints());
        assertEquals(7, BelsavioConfig.getTodayPoints());
    }

    @Test
    public void tooFewPointsForThePrizeLeadToRecharge() throws Exception {
        // 4499 is one point short of the 4500 the prize costs, so the button offers recharge and
        // opens `RechargeActivity`.
        login(server, false, 4499);
        AdIntroActivity a = power();
        TextView go = a.findViewById(R.id.btn_go_stuff);
        assertEquals(a.getString(R.string.recharge), go.getText().toString());
        go.performClick();
        next(a, RechargeActivity.class);
    }
}
