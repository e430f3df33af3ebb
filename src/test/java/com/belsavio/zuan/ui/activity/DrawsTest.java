/*
 * Tests the daily check-in (QiandaoActivity), the lucky wheel (LuckyPanActivity and LuckyPanView)
 * and the scratch card (GuaguaActivity) against AppTestBase's server. Check-in state is the
 * BelsavioConfig string of yyyy-MM-dd dates joined by "%#%"; tests seed it, open the activity and
 * count the checked day badges. The wheel and the scratch card send draws to the server, and each
 * test compares the server balance with BelsavioConfig's current points and the on-screen text.
 * The user helper seeds both balances, settle gives stray replies time to arrive, and stopsOn
 * replays the wheel's slowdown to find where it lands.
 */
package com.belsavio.zuan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsavio.common.views.LuckyPanView;
import com.belsavio.zuan.AppTestBase;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.R;
import com.belsavio.zuan.request.BelsavioRequestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** Daily check-in, lucky wheel and scratch card (issue 7), as a user runs them. */
public class DrawsTest extends AppTestBase {

    /**
     * Inner request classes such as getWinPrizeInfo need this outer instance to be created (B.new
     * ...).
     */
    private static final BelsavioRequestBase B = BelsavioRequestBase.getInstance();

    /** Creates a user on the server holding the given points, logged in here with the same points. */
    private int user(String nickname, int points) throws Exception {
        // user(nickname) from AppTestBase creates the server account, and this overload adds the
        // local username and the matching balances on both sides.
        int id = user(nickname);
        BelsavioConfig.setUsername(nickname);
        // The server grant is made only for positive amounts, so zero leaves the new account
        // untouched.
        if (points > 0) {
            server.grant(id, points);
        }
        // The local balance is set even for zero, so every screen starts from a known value.
        BelsavioConfig.setCurrentPoints(String.valueOf(points));
        return id;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        // A new SimpleDateFormat is built on each call, so it uses the default time zone in force
        // at that moment, including the one the summer-time test installs.
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private static int badges(Activity a) {
        int[] ids = {R.id.tv_qd_day1, R.id.tv_qd_day2, R.id.tv_qd_day3, R.id.tv_qd_day4, R.id.tv_qd_day5, R.id.tv_qd_day6, R.id.tv_qd_day7};
        int n = 0;
        for (int id : ids) {
            // A badge counts as checked when its background was inflated from bg_qd_btn_checked;
            // the seven day ids are checked in order.
            if (shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId() == R.drawable.bg_qd_btn_checked) {
                n++;
            }
        }
        return n;
    }

    private static QiandaoActivity checkIn() {
        return Robolectric.buildActivity(QiandaoActivity.class).setup().get();
    }

    @Test
    public void checkInShowsTheUserAndExtendsTheRunOncePerDay() throws Exception {
        BelsavioConfig.setUsername("小签");
        BelsavioConfig.setUserHeadUrl(server.baseUrl() + "/img/head.png");
        // Check-ins the day before yesterday and yesterday form a run of two that today can
        // extend.
        BelsavioConfig.setQiandaoTime(day(-2) + "%#%" + day(-1));
        QiandaoActivity a = checkIn();
        assertEquals("小签", text(a, R.id.tv_username));
        ImageView head = a.findViewById(R.id.iv_head);
        // The head image loads asynchronously from the server, and a bitmap 8 px wide marks the
        // server's head.png as shown.
        assertTrue(waitFor(() -> head.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == 8));
        assertEquals(2, badges(a));
        assertEquals(a.getString(R.string.qd_continue_days, 2), text(a, R.id.tv_qd_continue_tip));
        View btn = a.findViewById(R.id.btn_qd);
        assertTrue(btn.isEnabled());

        // Checking in appends today with the "%#%" separator, lights a third badge, and disables
        // the button with the already-checked text.
        btn.performClick();
        assertEquals(a.getString(R.string.qd_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(day(-2) + "%#%" + day(-1) + "%#%" + day(0), BelsavioConfig.getQiandaoTime());
        assertEquals(3, badges(a));
        assertEquals(a.getString(R.string.qd_continue_days, 3), text(a, R.id.tv_qd_continue_tip));
        assertFalse(btn.isEnabled());
        assertEquals(a.getString(R.string.qd_alread_check), text(a, R.id.btn_qd));

        // A second screen opened the same day finds today already stored, so it stays disabled and
        // appends nothing.
        QiandaoActivity again = checkIn();
        assertFalse(again.findViewById(R.id.btn_qd).isEnabled());
        assertEquals(3, badges(again));
        assertEquals(day(-2) + "%#%" + day(-1) + "%#%" + day(0), BelsavioConfig.getQiandaoTime());
    }

    @Test
    public void checkInAfterAGapRestartsTheRun() {
        // The last check-in was three days ago, so the run is broken, though the screen still
        // lights two badges before the click.
        BelsavioConfig.setQiandaoTime(day(-4) + "%#%" + day(-3));
        QiandaoActivity a = checkIn();
        assertEquals(2, badges(a));
        a.findViewById(R.id.btn_qd).performClick();
        // After a gap, checking in replaces the whole stored string with today alone, so the run
        // restarts at one.
        assertEquals(day(0), BelsavioConfig.getQiandaoTime());
        assertEquals(1, badges(a));
        assertEquals(a.getString(R.string.qd_continue_days, 1), text(a, R.id.tv_qd_continue_tip));
    }

    @Test
    public void checkInTheDayAfterTheClocksGoForwardExtendsTheRun() {
        // The default zone is saved and restored in finally, because the zone set below would
        // otherwise affect later tests.
        TimeZone saved = TimeZone.getDefault();
        // Yesterday's date is taken at GMT+1, the offset the summer time below brings in.
        Calendar yesterday = Calendar.getInstance(TimeZone.getTimeZone("GMT+01:00")); // the summer time below
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        int month = yesterday.get(Calendar.MONTH);
        // Raw offset 0 with summer time starting yesterday at 01:00 (one hour of saving, ending
        // six months later) makes yesterday only 23 hours long; a day count from raw milliseconds
        // would fall short of a full day, yet the run must still extend.
        TimeZone.setDefault(new SimpleTimeZone(0, "Summer time from yesterday 01:00", month, yesterday.get(Calendar.DAY_OF_MONTH), 0,
                3600000, (month + 6) % 12, 1, 0, 3600000));
        try {
            BelsavioConfig.setQiandaoTime(day(-1));
            QiandaoActivity a = checkIn();
            assertTrue(a.findViewById(R.id.btn_qd).isEnabled());
            a.findViewById(R.id.btn_qd).performClick();
            assertEquals(day(-1) + "%#%" + day(0), BelsavioConfig.getQiandaoTime());
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    /** True when the wheel, started from angle 0 and slowed to a stop, has sector k under the top pointer (within 0.5 degrees). */
    private static boolean stopsOn(LuckyPanView v, int k) throws Exception {
        // The private speed field, read by reflection, is the spin speed at the moment the wheel
        // starts slowing.
        Field f = LuckyPanView.class.getDeclaredField("speed");
        f.setAccessible(true);
        double angle = 0;
        // Speed drops by 1 each step until it is no longer positive, so the angle is their sum;
        // for example a speed of 5 turns 5+4+3+2+1 = 15 degrees.
        for (double s = f.getDouble(v); s > 0; s -= 1) {
            angle += s;
        }
        // With eight 45-degree sectors and the pointer at 270, the double modulo brings the offset
        // into 0 to 360; for example angle 250 and k 0 give 20, which lies in sector 0.
        double from = ((270 - angle - 45 * k) % 360 + 360) % 360;
        return from < 45.5 || from > 359.5;
    }

    /** Runs the main looper for a short while, so that a request sent by mistake would be answered. */
    private static void settle() throws Exception {
        // The loop polls for 500 ms of real time, idling every 10 ms, so replies the server posts
        // to the main thread get to run.
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static LuckyPanActivity wheel() {
        return Robolectric.buildActivity(LuckyPanActivity.class).setup().get();
    }

    @Test
    public void wheelSpinsAndStopsOnThePrizeTheServerDrew() throws Exception {
        int id = user("转盘", 100);
        LuckyPanActivity a = wheel();
        assertTrue(text(a, R.id.tv_current_points).contains("100"));
        a.findViewById(R.id.start_btn).performClick();
        // The wheel starts spinning at once, before the server has answered.
        assertFalse(a.mLuckyPanView.isSpinStopped());
        // A non-zero total marks the draw's reply as stored.
        assertTrue(waitFor(() -> !"0".equals(BelsavioConfig.getTotalPoints()))); // the draw's reply is in; the wheel slows down
        // No toast appears yet: the prize is announced only once the wheel stops.
        assertNull(ShadowToast.getTextOfLatestToast());
        // Three looper seconds are enough for the slowdown to finish and the result toast to show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        String toast = ShadowToast.getTextOfLatestToast();
        // The prize is the digits of the toast, which is then checked against the full
        // tip_draw_lucky_points text.
        String prize = toast.replaceAll("\\D", "");
        assertEquals(a.getString(R.string.tip_draw_lucky_points, prize), toast);
        // A spin costs 10 points, so the balance is 100 - 10 + prize on the server, and the same
        // value locally and on screen.
        assertEquals(100 - 10 + Integer.parseInt(prize), server.points(id));
        assertEquals(String.valueOf(server.points(id)), BelsavioConfig.getCurrentPoints());
        assertTrue(text(a, R.id.tv_current_points).contains(String.valueOf(server.points(id))));
        // The prize's index in DRAW_LUCKY_POINTS is the sector the wheel must stop under the
        // pointer.
        assertTrue(stopsOn(a.mLuckyPanView, Arrays.asList(BelsavioConfig.DRAW_LUCKY_POINTS).indexOf(prize)));
    }

    @Test
    public void wheelWithoutPointsOffersWorkAndAServerRefusalStopsIt() throws Exception {
        // Five points are below the 10-point cost, so the start button shows the goto_work dialog
        // without spinning.
        int id = user("没分", 5);
        LuckyPanActivity a = wheel();
        a.findViewById(R.id.start_btn).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(a.getString(R.string.goto_work), ((TextView) d.findViewById(R.id.alert_normal_title)).getText().toString());
        assertTrue(a.mLuckyPanView.isSpinStopped());
        d.findViewById(R.id.alert_normal_negative_button).performClick();
        assertFalse(d.isShowing());
        // Pressing start again shows the same dialog object, which is why d is reused for the
        // positive button.
        a.findViewById(R.id.start_btn).performClick();
        d.findViewById(R.id.alert_normal_positive_button).performClick();
        Intent work = shadowOf(a).getNextStartedActivity();
        assertEquals(TaskActivity.class.getName(), work.getComponent().getClassName());
        // The positive button opens TaskActivity with selectItem 1 and finishes the wheel, and no
        // points are spent.
        assertEquals(1, work.getIntExtra("selectItem", 0));
        assertTrue(a.isFinishing());
        assertEquals(5, server.points(id));

        // The local balance of 50 lets the client send a draw, but the server still holds only 5
        // and refuses, so both balances stay unchanged.
        BelsavioConfig.setCurrentPoints("50");
        LuckyPanActivity b = wheel();
        b.findViewById(R.id.start_btn).performClick();
        assertTrue(waitFor(() -> b.getString(R.string.tip_draw_lucky_card_fail).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(5, server.points(id));
        assertEquals("50", BelsavioConfig.getCurrentPoints());
    }

    private static void stroke(GuaguaActivity a) {
        long t = SystemClock.uptimeMillis();
        // A single ACTION_MOVE at (120, 60) on the cover image counts as a scratch stroke; its
        // event times come from uptime.
        a.findViewById(R.id.iv_before).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 120, 60, 0));
    }

    private static GuaguaActivity scratch() {
        return Robolectric.buildActivity(GuaguaActivity.class).setup().get();
    }

    @Test
    public void scratchCardSpendsAFreeChanceAndShowsThePrize() throws Exception {
        int id = user("刮卡", 0);
        GuaguaActivity a = scratch();
        // The three free chances are loaded from the server after the screen opens.
        assertTrue(waitFor(() -> text(a, R.id.tv_chance).equals("3")));
        stroke(a);
        assertTrue(waitFor(() -> text(a, R.id.tv_win_points).length() > 0));
        // A second stroke after the result is shown must not spend another chance, so the count
        // stays at 2.
        stroke(a);
        assertEquals("2", text(a, R.id.tv_chance));
        // The account started at zero, so the server balance equals the prize; zero picks the
        // wupoint text, anything else the HTML getpoint text.
        int won = server.points(id);
        String shown = won == 0 ? a.getString(R.string.guaguaka_wupoint)
                : Html.fromHtml(a.getString(R.string.guaguaka_getpoint, String.valueOf(won))).toString();
        assertEquals(shown, text(a, R.id.tv_win_points));
        assertEquals(shown, ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(won), BelsavioConfig.getCurrentPoints());
        assertTrue(text(a, R.id.tv_current_points).contains(String.valueOf(won)));
        // After settling, the chance count is still 2, showing that the second stroke sent no
        // extra draw.
        settle();
        assertEquals("2", text(a, R.id.tv_chance));

        // The guagua button resets the card and clears the result, so the next stroke draws again
        // and spends a chance.
        a.findViewById(R.id.btn_guagua).performClick();
        assertEquals("", text(a, R.id.tv_win_points));
        stroke(a);
        assertTrue(waitFor(() -> text(a, R.id.tv_chance).equals("1")));
    }

    @Test
    public void scratchWithNoChanceNeedsPointsAndShowsAServerRefusal() throws Exception {
        int id = user("刮完", 0);
        // Three type-2 prize requests sent straight to the server use up the account's free
        // chances before the screen opens.
        for (int k = 0; k < 3; k++) {
            BelsavioRequestBase.getWinPrizeInfo m = B.new getWinPrizeInfo();
            m.setType(2);
            post(m);
        }
        BelsavioConfig.setCurrentPoints("0");
        GuaguaActivity a = scratch();
        settle();
        assertEquals("0", text(a, R.id.tv_chance));
        // With no chances and zero local points, a stroke shows the goto_work dialog instead of
        // drawing.
        stroke(a);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(a.getString(R.string.goto_work), ((TextView) d.findViewById(R.id.alert_normal_title)).getText().toString());
        settle();
        assertEquals("", text(a, R.id.tv_win_points));

        // An id the server does not know, with 50 local points, lets the client send a draw that
        // the server refuses, shown as guaguaka_servererror in the label and a toast.
        BelsavioConfig.setUserID(id + 100);
        BelsavioConfig.setCurrentPoints("50");
        GuaguaActivity b = scratch();
        stroke(b);
        assertTrue(waitFor(() -> text(b, R.id.tv_win_points).equals(b.getString(R.string.guaguaka_servererror))));
        assertEquals(b.getString(R.string.guaguaka_servererror), ShadowToast.getTextOfLatestToast());
    }
}
