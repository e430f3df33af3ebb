/*
 * Checks the income records, rank and level screens against the replacement server. Records are
 * set up first, by posting addPoint requests in earnTask, by verifyInviteCode and by server.grant;
 * only then are the screens built. Each screen's ViewPager fragments are reached through page and
 * list, and their rows are read as text with rows and rowCount. Paging is driven by selecting the
 * last row and calling the list's own scroll listener with an idle state. settled checks the app's
 * shared request queue for live requests, so a test knows each page request has finished before it
 * counts rows. Pointing the host at a closed local port makes later loads fail, to check error
 * views and reuse of lists that have already loaded.
 */
package com.belsavio.zuan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belsavio.common.utils.HashUtils;
import com.belsavio.common.utils.InviteCodeUtils;
import com.belsavio.zuan.AppTestBase;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.R;
import com.belsavio.zuan.request.BelsavioHttpRequest;
import com.belsavio.zuan.request.BelsavioRequestBase;
import com.belsavio.zuan.response.BelsavioResponseBase;
import com.belsavio.zuan.response.UserInfoModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;


/** Income records, ranks and levels (issue 10), as a user runs them against the server replacement. */
public class RecordsRanksTest extends AppTestBase {

    /**
     * Request types are inner classes, so they are created through this shared instance.
     */
    private static final BelsavioRequestBase B = BelsavioRequestBase.getInstance();

    /**
     * Posts a finished ad task for a user. The nanoTime value makes each call's time distinct, and
     * random_code hashes the same fields concatenated as strings; for example, id 5, 30 points,
     * type "112" and time t hash the text "530112" followed by t.
     */
    private static void earnTask(int id, int points, String adName, String adType) throws Exception {
        BelsavioRequestBase.addPoint m = B.new addPoint();
        String time = String.valueOf(System.nanoTime());
        m.setUserid(String.valueOf(id));
        m.setPoints(String.valueOf(points));
        m.setAd_type(adType);
        m.setAd_name(adName);
        m.setTime(time);
        m.setRandom_code(HashUtils.hash(id + String.valueOf(points) + adType + time));
        // Status 0 is required, so a refused task stops the test here instead of showing up later
        // as a missing row.
        assertEquals(0, post(m, UserInfoModel.class).getStatus());
    }

    private static Fragment page(Activity a, int pagerId, int i) {
        // Returns the fragment that the pager's adapter gives for position i.
        return ((FragmentStatePagerAdapter) ((ViewPager) a.findViewById(pagerId)).getAdapter()).getItem(i);
    }

    private static ListView list(Fragment f, int listId) {
        // The fragment's view is null until it has been created, so this returns null. rows and
        // rowCount treat null as empty, which lets waitFor poll before a page exists.
        return f.getView() == null ? null : (ListView) f.getView().findViewById(listId);
    }

    /** The rows the list shows, one line each (footer left out). */
    private static String rows(ListView lv) {
        if (lv == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        ListAdapter ad = lv.getAdapter();
        // Footer views are subtracted from the adapter count, but header views are not, so the row
        // count is only right for lists without headers.
        for (int k = 0; k < ad.getCount() - lv.getFooterViewsCount(); k++) {
            // Each row's visible text is flattened onto one line, so callers can split the result
            // on newlines and get one entry per row.
            out.append(screenText(ad.getView(k, null, lv)).replace('\n', ' ')).append('\n');
        }
        return out.toString();
    }

    private static int rowCount(ListView lv) {
        return lv == null ? 0 : lv.getAdapter().getCount() - lv.getFooterViewsCount();
    }

    private static IncomeRecordsActivity records() {
        return Robolectric.buildActivity(IncomeRecordsActivity.class).setup().get();
    }

    private static ListView incomeList(IncomeRecordsActivity a, int tab) {
        return list(page(a, R.id.ui_vp_income_records, tab), R.id.lv_news_list);
    }

    @Test
    public void incomeTabsShowTaskInviteAndRewardRecordsByTapAndSwipe() throws Exception {
        // The second user is logged in when the verifyInviteCode post is made, so it becomes me's
        // invitee; the id is then switched back to me.
        int me = user("阿甲");
        user("阿乙");
        BelsavioRequestBase.verifyInviteCode v = B.new verifyInviteCode();
        v.setInviteCode(InviteCodeUtils.fromUserId(me));
        assertEquals(0, post(v, BelsavioResponseBase.class).getStatus());
        BelsavioConfig.setUserID(me);
        // One 30-point task for the task tab and a 5-point grant for the reward tab.
        earnTask(me, 30, "看图赚", "112");
        server.grant(me, 5);

        IncomeRecordsActivity a = records();
        assertTrue(((TextView) a.findViewById(R.id.ui_tv_income_records_task)).isSelected());
        assertTrue(waitFor(() -> rows(incomeList(a, 0)).contains("看图赚")));
        String task = rows(incomeList(a, 0));
        assertEquals(task, 1, rowCount(incomeList(a, 0)));
        // The task row must show 30 followed by the points label, together with the partner label.
        assertTrue(task, task.contains("30" + a.getString(R.string.txt_task_points)) && task.contains(a.getString(R.string.txt_partener_yixia)));

        // Tapping the reward header must move the pager to page 2.
        a.findViewById(R.id.ui_ll_income_records_reward).performClick();
        ViewPager pager = a.findViewById(R.id.ui_vp_income_records);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(waitFor(() -> rowCount(incomeList(a, 2)) == 1));
        // A reward row reads the reward label, a space, then the amount.
        assertTrue(rows(incomeList(a, 2)).contains(a.getString(R.string.txt_reward_income) + " 5"));

        // A programmatic swipe to page 1 must select the invite label and deselect the reward
        // label. The invite list shows the invitee's name in corner brackets.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) a.findViewById(R.id.ui_tv_income_records_invite)).isSelected());
        assertFalse(((TextView) a.findViewById(R.id.ui_tv_income_records_reward)).isSelected());
        assertTrue(waitFor(() -> rows(incomeList(a, 1)).contains("「阿乙」")));
        assertEquals(1, rowCount(incomeList(a, 1)));
    }

    private static void scrollStops(ListView lv) {
        // Calls the list's own scroll listener as if scrolling had just stopped; this is the call
        // that can trigger a page load.
        shadowOf(lv).getOnScrollListener().onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private static void scrollsToItsEnd(ListView lv) {
        // Selects the last row and idles, so the list's position has changed before the listener
        // is told that scrolling stopped.
        lv.setSelection(lv.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        scrollStops(lv);
    }

    /**
     * No live request is on its way (the filter only counts, it cancels none); one an earlier test
     * cancelled may stay queued, as its finish was posted to a looper that test reset.
     */
    private static boolean settled() {
        int[] n = {0};
        // The filter counts each request not yet cancelled, and the comparison n[0]++ < 0 is false
        // for every count from 0 up, so nothing is cancelled. For example, two live requests leave
        // n[0] at 2, and the method returns false.
        BelsavioHttpRequest.getInstance().getRequestQueue().cancelAll(r -> !r.isCanceled() && n[0]++ < 0);
        return n[0] == 0;
    }

    @Test
    public void aListLoadsTwentyRowsAPageAsItScrollsToItsEnd() throws Exception {
        int me = user("翻页");
        // Grants of 1 to 25. The first page shows 20 rows with the 25 grant first, and one scroll
        // to the end loads the last 5.
        for (int k = 1; k <= 25; k++) {
            server.grant(me, k);
        }
        IncomeRecordsActivity a = records();
        a.findViewById(R.id.ui_ll_income_records_reward).performClick();
        assertTrue(waitFor(() -> rowCount(incomeList(a, 2)) == 20));
        ListView lv = incomeList(a, 2);
        assertTrue(rows(lv).startsWith(a.getString(R.string.txt_reward_income) + " 25"));
        scrollsToItsEnd(lv);
        assertTrue(waitFor(() -> rowCount(lv) == 25));
        // Index 24 is the 25th row, the grant of 1. The points label is part of the check so that
        // rows for 10 to 19 cannot match.
        assertTrue(rows(lv).split("\n")[24].startsWith(a.getString(R.string.txt_reward_income) + " 1" + a.getString(R.string.txt_task_points)));
        // The 5-row second page was shorter than 20, which ends paging. The later grant of 99 must
        // therefore not load.
        server.grant(me, 99);
        scrollsToItsEnd(lv);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a short page ends the paging", 25, rowCount(lv));
    }

    /** A stop short of the end asks nothing; two stops at the end before the page answers ask it once. */
    private static ListView pagesOnce(IncomeRecordsActivity a, int tab, int rows) throws Exception {
        // Waits both for the first 20 rows and for no request in flight, so the counts that follow
        // are not racing a load.
        assertTrue(waitFor(() -> rowCount(incomeList(a, tab)) == 20 && settled()));
        ListView lv = incomeList(a, tab);
        // A stop while the list is still at its top must not ask for anything, so the count stays
        // at 20.
        scrollStops(lv);
        assertTrue(waitFor(RecordsRanksTest::settled));
        assertEquals(20, rowCount(lv));
        // A stop at the end followed by a second stop before the answer must ask for exactly one
        // page, giving the count the caller expects.
        scrollsToItsEnd(lv);
        scrollStops(lv);
        assertTrue(waitFor(RecordsRanksTest::settled));
        assertEquals(rows, rowCount(lv));
        return lv;
    }

    @Test
    public void aPageIsAskedOnceAndOnlyWhenTheListRestsAtItsEnd() throws Exception {
        int me = user("慢翻");
        // 25 tasks give the task tab one extra page. 45 grants take the reward tab from 20 to 40
        // rows through pagesOnce and to 45 with a third scroll.
        for (int k = 1; k <= 25; k++) {
            earnTask(me, k, "任务" + k, "101");
        }
        for (int k = 1; k <= 45; k++) {
            server.grant(me, k);
        }
        IncomeRecordsActivity a = records();
        pagesOnce(a, 0, 25);
        a.findViewById(R.id.ui_ll_income_records_reward).performClick();
        ListView lv = pagesOnce(a, 2, 40);
        scrollsToItsEnd(lv);
        assertTrue(waitFor(RecordsRanksTest::settled));
        String[] rows = rows(lv).split("\n");
        assertEquals(45, rows.length);
        // The last of the 45 rows is the grant of 1, so the pages arrived in order without gaps or
        // repeats.
        assertTrue(rows[44], rows[44].startsWith(a.getString(R.string.txt_reward_income) + " 1" + a.getString(R.string.txt_task_points)));
    }

    @Test
    public void anEmptyListShowsTheEmptyViewAndAFailedOneRetriesOnATap() throws Exception {
        user("空空");
        IncomeRecordsActivity a = records();
        Fragment task = page(a, R.id.ui_vp_income_records, 0);
        // A user with no records must see the empty message, with the list itself set to GONE.
        assertTrue(waitFor(() -> screenText(task.getView()).contains(a.getString(R.string.empty_none_message))));
        assertEquals(View.GONE, incomeList(a, 0).getVisibility());

        // Port 1 on localhost refuses connections, so the reward tab's load fails and shows the
        // error text. A grant is then made and the host is restored before the retry.
        BelsavioConfig.setHostUrl("http://127.0.0.1:1");
        a.findViewById(R.id.ui_ll_income_records_reward).performClick();
        Fragment reward = page(a, R.id.ui_vp_income_records, 2);
        String failed = a.getString(R.string.empty_error_message);
        assertTrue(waitFor(() -> screenText(reward.getView()).contains(failed)));
        server.grant(BelsavioConfig.getUserID(), 7);
        BelsavioConfig.setHostUrl(server.baseUrl());
        TextView error = null;
        // The error view is found among the touchable views by its text, because no id is used for
        // it.
        for (View v : reward.getView().getTouchables()) {
            if (v instanceof TextView && failed.equals(((TextView) v).getText().toString())) {
                error = (TextView) v;
            }
        }
        assertNotNull(error);
        // Tapping the error must reload the tab. The single 7-point row must appear, the list must
        // become visible and the error text must go.
        error.performClick();
        assertTrue(waitFor(() -> rowCount(incomeList(a, 2)) == 1));
        assertEquals(View.VISIBLE, incomeList(a, 2).getVisibility());
        assertFalse(screenText(reward.getView()).contains(failed));
    }

    private static ListView rankList(RankActivity a, int tab) {
        return list(page(a, R.id.vp_income_rank, tab), R.id.lv_rank_datas);
    }

    private static String myRank(RankActivity a, int tab) {
        Fragment f = page(a, R.id.vp_income_rank, tab);
        return f.getView() == null ? "" : ((TextView) f.getView().findViewById(R.id.tv_rank)).getText().toString();
    }

    @Test
    public void ranksShowDayFriendsAndTotalWithTheUsersOwnRank() throws Exception {
        // Amounts are shown divided by 100 with two decimals. 900 appears as 9.00, and me's 250
        // plus the 100-point invite reward appears as 3.50, putting me second of three.
        int top = user("头名");
        server.grant(top, 900);
        int me = user("自己");
        server.grant(me, 250);
        user("徒弟");
        BelsavioRequestBase.verifyInviteCode v = B.new verifyInviteCode();
        v.setInviteCode(InviteCodeUtils.fromUserId(me));
        assertEquals(0, post(v, BelsavioResponseBase.class).getStatus());
        BelsavioConfig.setUserID(me);

        RankActivity a = Robolectric.buildActivity(RankActivity.class).setup().get();
        assertTrue(waitFor(() -> rowCount(rankList(a, 0)) == 3));
        String day = rows(rankList(a, 0));
        assertTrue(day, day.startsWith("1 头名 ") && day.contains("9.00"));
        assertTrue(day, day.contains("2 自己 ") && day.contains("3.50"));
        assertEquals("我的排名：2", myRank(a, 0));

        // The friends tab lists me alone, at rank 1, with a friend count of 1.
        a.findViewById(R.id.rl_rank_friend).performClick();
        assertTrue(waitFor(() -> rowCount(rankList(a, 1)) == 1));
        String friends = rows(rankList(a, 1));
        assertTrue(friends, friends.startsWith("1 自己 ") && friends.contains("1.00"));
        assertTrue(friends, friends.contains(String.format(a.getString(R.string.txt_rank_record_friend_num), "1")));
        assertEquals("我的排名：1", myRank(a, 1));

        ViewPager pager = a.findViewById(R.id.vp_income_rank);
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) a.findViewById(R.id.tv_rank_income_total)).isSelected());
        assertTrue(waitFor(() -> rowCount(rankList(a, 2)) == 3));

        // Once the host is unreachable, going back to the day tab must still show rank 2 and 3
        // rows, so the loaded list is reused rather than fetched again.
        BelsavioConfig.setHostUrl("http://127.0.0.1:1");
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the loaded day list is reused", waitFor(() -> myRank(a, 0).equals("我的排名：2")));
        assertEquals(3, rowCount(rankList(a, 0)));

        // The title's right button must open the invite screen.
        a.findViewById(R.id.tv_right).performClick();
        Intent invite = shadowOf(a).getNextStartedActivity();
        assertEquals(InviteFriendsActivity.class.getName(), invite.getComponent().getClassName());
    }

    @Test
    public void ranksShowNoRankForAnUnrankedUserAndAnErrorWhenUnreachable() throws Exception {
        // A user with nothing appears neither in the single ranked row nor with a rank, so the
        // label shows no_rank.
        server.grant(user("别人"), 100);
        user("新人");
        RankActivity a = Robolectric.buildActivity(RankActivity.class).setup().get();
        assertTrue(waitFor(() -> rowCount(rankList(a, 0)) == 1));
        assertEquals("我的排名：" + a.getString(R.string.no_rank), myRank(a, 0));

        // With the host unreachable, a fresh rank screen must show the error text and toast
        // common_empty.
        BelsavioConfig.setHostUrl("http://127.0.0.1:1");
        RankActivity b = Robolectric.buildActivity(RankActivity.class).setup().get();
        String failed = b.getString(R.string.empty_error_message);
        assertTrue(waitFor(() -> screenText(page(b, R.id.vp_income_rank, 0).getView()).contains(failed)));
        assertEquals(b.getString(R.string.common_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void levelsListEachTierWithTheUsersOwnHighlighted() throws Exception {
        // The level JSON starts empty, so the screen must fetch it, store it and list three tiers.
        assertEquals("", BelsavioConfig.getUserLevel());
        BelsavioConfig.setUserStar(2);
        LevelActivity a = Robolectric.buildActivity(LevelActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.ui_lv_level);
        assertTrue(waitFor(() -> rowCount(lv) == 3));
        assertTrue(BelsavioConfig.getUserLevel().contains("level_info"));
        // Star 2 makes the user's level LV2. Its row, at index 1, is drawn in 0xFF444444, while
        // the other rows stay white.
        assertEquals("我的等级：LV2", ((TextView) a.findViewById(R.id.ui_tv_my_level)).getText().toString());
        View two = lv.getAdapter().getView(1, null, lv);
        View one = lv.getAdapter().getView(0, null, lv);
        assertEquals(0xFF444444, ((TextView) two.findViewById(R.id.tv_item_lv)).getCurrentTextColor());
        assertEquals(0xFFFFFFFF, ((TextView) one.findViewById(R.id.tv_item_lv)).getCurrentTextColor());
        String rows = rows(lv);
        assertTrue(rows, rows.contains("28%") && rows.contains("20") && rows.contains("3000"));

        a.findViewById(R.id.ui_tv_title_right).performClick();
        assertEquals(HelpActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // With the host unreachable, a new level screen must still list the three stored tiers
        // without a request.
        BelsavioConfig.setHostUrl("http://127.0.0.1:1");
        LevelActivity again = Robolectric.buildActivity(LevelActivity.class).setup().get();
        assertEquals("the stored list is shown without asking", 3, rowCount(again.findViewById(R.id.ui_lv_level)));
    }
}
