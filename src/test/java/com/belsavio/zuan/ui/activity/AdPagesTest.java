/*
 * Exercises the ad guide (AdIntroActivity) and the H5 ad page (H5AdActivity) against the local
 * server from AppTestBase. A login triggers the fetch of the online ad parameters, a slideshow ad
 * in MainActivity opens the guide, and the guide's button opens the ad page with the flag, title
 * and URL extras. The ad page loads that URL in a WebView and counts detail-page views through its
 * WebViewClient callbacks. It refuses ad-link clicks until three views are counted, and offers
 * share, back, a countdown and point-award requests. Main-looper idling drives the UI, and a
 * real-clock wait is used because the view counter reads System.currentTimeMillis.
 */
package com.belsavio.zuan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.belsavio.common.utils.HashUtils;
import com.belsavio.common.views.SlideShowView;
import com.belsavio.zuan.AppTestBase;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.R;
import com.belsavio.zuan.request.BelsavioRequestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The ad guide and the ad page, as far as the code (with its hidden strings) lets them run. */
public class AdPagesTest extends AppTestBase {

    /** Logs a user in; the welcome page also fetches the online ad params. */
    private int user(int points) throws Exception {
        // The boolean and points are passed to WithdrawTest.login as given; both the returned user
        // id and the server state are shared with the tests below.
        int id = WithdrawTest.login(server, false, points);
        // Waiting until both parameter sets (meinv and qunimei) are non-empty ensures the pages
        // opened afterwards find them loaded.
        assertTrue(waitFor(() -> !BelsavioConfig.getAdViewParamsMeinv().isEmpty() && !BelsavioConfig.getAdViewParamsQunimei().isEmpty()));
        return id;
    }

    private static String text(Activity a, int id) {
        // This assumes the id names a TextView; any other view type throws ClassCastException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void later(int seconds) {
        // This advances Robolectric's looper clock, which fires timers such as the countdown
        // without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** A view counts once a second of wall time has passed since the last one (the client reads System.currentTimeMillis). */
    private static void aSecondLater() throws Exception {
        // The helper blocks until the real clock is strictly past now plus 1000 ms; it never
        // advances the looper clock.
        long t = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > t);
    }

    private void open(WebView wv, String path) {
        // The path is relative to the local server, and idling lets whatever the load posts run
        // before the caller checks toasts or counters.
        wv.loadUrl(server.baseUrl() + path);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private H5AdActivity ad(String flag, String url) {
        // The flag selects which ad type the page counts for, the title appears in tv_title, and
        // the URL is made absolute against the server.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), H5AdActivity.class)
                .putExtra("flag", flag).putExtra("title", "美女乐图").putExtra("url", server.baseUrl() + url);
        return Robolectric.buildActivity(H5AdActivity.class, i).setup().get();
    }

    @Test
    public void aSlideAdOpensTheGuideWhoseButtonOpensTheAdPageThatCountsItsDetailView() throws Exception {
        user(0);
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager p = ((SlideShowView) m.findViewById(R.id.slideshow_task)).getViewPager();
        // The slideshow is filled asynchronously from the server, so the test waits until its
        // adapter reports four slides.
        assertTrue(waitFor(() -> p.getAdapter() != null && p.getAdapter().getCount() == 4));
        // Jumping to the fourth slide without animation makes the ViewPager create its page view
        // once the looper idles.
        p.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        View ad = null;
        // The ViewPager's children are not ordered by position, so the ad slide is found by its
        // tag, which ends in the image URL.
        for (int i = 0; i < p.getChildCount(); i++) {
            if (String.valueOf(p.getChildAt(i).getTag()).endsWith("/img/ad5.png")) ad = p.getChildAt(i);
        }
        // Clearing earlier starts ensures the next started activity checked afterwards comes from
        // this click.
        shadowOf(m).clearNextStartedActivities();
        ad.performClick();
        Intent guide = next(m, AdIntroActivity.class);
        assertEquals("meinv_latu", guide.getStringExtra("flag"));
        AdIntroActivity a = Robolectric.buildActivity(AdIntroActivity.class, guide).setup().get();
        // The guide fills ad_step2 with 3 and 1 and renders it as HTML, and toString drops the
        // markup so the plain texts can be compared.
        assertEquals(Html.fromHtml(a.getString(R.string.ad_step2, 3, 1)).toString(), text(a, R.id.tv_step2));
        a.findViewById(R.id.btn_go_stuff).performClick();
        Intent page = next(a, H5AdActivity.class);
        assertEquals("meinv_latu", page.getStringExtra("flag"));
        assertEquals("美女乐图", page.getStringExtra("title"));
        H5AdActivity h = Robolectric.buildActivity(H5AdActivity.class, page).setup().get();
        // For this flag the ad page first loads detail page 1, not the list, so its first finished
        // load already counts as a view.
        String url = shadowOf(h.mWebView).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "/h5/meinv/detail/1", url);
        shadowOf(h.mWebView).getWebViewClient().onPageFinished(h.mWebView, url); // the WebView reports the page loaded
        // One finished detail page makes the count 1, and the toast formats viewdes_meinv with 1
        // and 3.
        assertEquals(1, h.mViewValidCountMeinv);
        assertEquals(h.getString(R.string.viewdes_meinv, 1, 3), ShadowToast.getTextOfLatestToast());

        // A guide built directly with the qunimei flag shows its own step-one text, and its button
        // passes that flag on to the ad page.
        AdIntroActivity q = Robolectric.buildActivity(AdIntroActivity.class, new Intent(m, AdIntroActivity.class)
                .putExtra("flag", "qunimei").putExtra("url", url)).setup().get();
        assertEquals(Html.fromHtml(q.getString(R.string.ad_step1_qnm)).toString(), text(q, R.id.tv_step1));
        q.findViewById(R.id.btn_go_stuff).performClick();
        assertEquals("qunimei", next(q, H5AdActivity.class).getStringExtra("flag"));
    }

    @Test
    public void theAdPageLoadsAnswersGetUserIdSharesAndCloses() throws Exception {
        int id = user(0);
        H5AdActivity h = ad("meinv_latu", "/h5/meinv/list");
        assertEquals("美女乐图", text(h, R.id.tv_title));
        assertEquals(server.baseUrl() + "/h5/meinv/list", shadowOf(h.mWebView).getLastLoadedUrl());
        // The JavaScript interface registered as "AndroidWebView" returns the logged-in user id as
        // a string.
        assertEquals(String.valueOf(id), ((H5AdJsBridge) shadowOf(h.mWebView).getJavascriptInterface("AndroidWebView")).getUserId());
        // Share wraps an ACTION_SEND intent in a chooser, and the sent text ends with SHARE_URL.
        h.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(h).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(BelsavioConfig.SHARE_URL));
        h.findViewById(R.id.iv_back).performClick();
        assertTrue(h.isFinishing());
    }

    @Test
    public void detailViewsAreCountedAndAdClicksBlockedUntilEnough() throws Exception {
        user(0);
        // Starting on an ad detail page gives a load that never adds to the view count.
        H5AdActivity h = ad("meinv_latu", "/h5/meinv/detail/ad/1");
        WebView wv = h.mWebView;
        shadowOf(wv).performSuccessfulPageLoadClientCallbacks();
        // The link is not on the local server, so the test can tell whether the page let it load
        // or kept the earlier URL.
        String adLink = "http://127.0.0.1:1/ad/landing";
        // With no counted views, the ad click is refused with the viewnum_meinv toast and the
        // WebView stays on the ad page.
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, adLink);
        assertEquals(h.getString(R.string.viewnum_meinv), ShadowToast.getTextOfLatestToast());
        assertEquals(server.baseUrl() + "/h5/meinv/detail/ad/1", shadowOf(wv).getLastLoadedUrl());
        // Trace: three different detail pages, each more than a second after the last, raise the
        // count to 1, 2 and 3, with toasts reading k of 3.
        for (int k = 1; k <= 3; k++) {
            aSecondLater();
            open(wv, "/h5/meinv/detail/" + k);
            assertEquals(h.getString(R.string.viewdes_meinv, k, 3), ShadowToast.getTextOfLatestToast());
        }
        // Reopening detail page 3 leaves the count at 3.
        open(wv, "/h5/meinv/detail/3");
        assertEquals(3, h.mViewValidCountMeinv);
        // An ad detail page leaves the count unchanged.
        open(wv, "/h5/meinv/detail/ad/1");
        assertEquals(3, h.mViewValidCountMeinv);
        // Once three views are counted, the same ad link is allowed to load.
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, adLink);
        assertEquals(adLink, shadowOf(wv).getLastLoadedUrl());
        // Going back to the list page resets the count to 0.
        open(wv, "/h5/meinv/list");
        assertEquals(0, h.mViewValidCountMeinv);
    }

    @Test
    public void theCountDownShowsTheSecondsLeftThenTheEnd() {
        H5AdActivity h = ad("meinv_latu", "/h5/meinv/list");
        // A 60-second countdown ticking every second; no login is needed for it.
        new AdCountDownTimer(h, 60 * 1000, 1000).start();
        later(1);
        // After one looper second the label reads 59 or 58 seconds depending on tick timing, so
        // the pattern accepts either.
        assertTrue(text(h, R.id.tv_timer), text(h, R.id.tv_timer).matches("5[89] s"));
        later(60);
        // After the full minute the label switches to one_minute and the end_2 toast appears.
        assertEquals(h.getString(R.string.one_minute), text(h, R.id.tv_timer));
        assertEquals(h.getString(R.string.end_2), ShadowToast.getTextOfLatestToast());
    }

    private static void back(Activity a) {
        // Sending both the down and the up event covers back handling placed in either onKeyDown
        // or onKeyUp.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backGoesBackInThePageOrClosesIt() {
        H5AdActivity h = ad("qunimei", "/h5/qunimei/list");
        // While the WebView can go back, a back press steps back once in its history and the
        // activity stays open.
        shadowOf(h.mWebView).setCanGoBack(true);
        back(h);
        assertEquals(1, shadowOf(h.mWebView).getGoBackInvocations());
        assertFalse(h.isFinishing());
        // Once there is no history left, the same back press finishes the activity.
        shadowOf(h.mWebView).setCanGoBack(false);
        back(h);
        assertTrue(h.isFinishing());
    }

    /**
     * The request mirrors the ad page's: user id, per-view points, ad type 112, name, time and a
     * hashed random_code.
     */
    private static BelsavioRequestBase.addPoint addPoint(int id, String codePoints) {
        BelsavioRequestBase.addPoint m = BelsavioRequestBase.getInstance().new addPoint();
        m.setUserid(String.valueOf(id));
        m.setPoints(String.valueOf(BelsavioConfig.sAdClickPointsPerMv));
        m.setAd_type("112");
        m.setAd_name("美女乐图");
        m.setTime(String.valueOf(System.currentTimeMillis()));
        // The hash input joins userid, codePoints, ad type and time with no separators; keeping
        // codePoints apart from the points sent lets the test build a code that does not match.
        m.setRandom_code(HashUtils.hash(m.getUserid() + codePoints + m.getAd_type() + m.getTime()));
        return m;
    }

    @Test
    public void addPointStoresTheNewBalancesAndARefusedOneChangesNothing() throws Exception {
        int id = user(0);
        H5AdActivity h = ad("meinv_latu", "/h5/meinv/list");
        int pts = BelsavioConfig.sAdClickPointsPerMv;
        // With code points 9999 against the real points, the request is refused: a network_error
        // toast appears and both balances stay 0.
        h.requestAddPoints(h, addPoint(id, "9999"), pts);
        assertTrue(waitFor(() -> h.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("0", BelsavioConfig.getCurrentPoints());
        assertEquals(0, server.points(id));
        // With a matching code, the server credits pts, and the client stores it as both the
        // current and today's points.
        h.requestAddPoints(h, addPoint(id, String.valueOf(pts)), pts);
        assertTrue(waitFor(() -> String.valueOf(pts).equals(BelsavioConfig.getCurrentPoints())));
        assertEquals(pts, server.points(id));
        assertEquals(pts, BelsavioConfig.getTodayPoints());
    }
}
