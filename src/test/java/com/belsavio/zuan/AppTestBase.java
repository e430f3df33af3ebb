/*
 * Gives every app test a fresh in-process app server and WeChat server. Before each test it points
 * the app's static host and URL fields at them, and after each test it cancels pending Volley
 * requests and stops both servers. Tests drive the app through send and post, which queue a
 * GsonRequest and pump the Robolectric main looper through waitFor until a reply or an error
 * arrives. The user helper registers a QQ user by nickname and logs it in. next and screenText
 * inspect which activity was started and which texts are visible. Because setup writes static
 * fields, the servers are running before any activity under test is built.
 */
package com.belsavio.zuan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsavio.zuan.request.BelsavioHttpRequest;
import com.belsavio.zuan.request.BelsavioRequestBase;
import com.belsavio.zuan.request.BelsavioRequestBaseModel;
import com.belsavio.zuan.request.GsonRequest;
import com.belsavio.zuan.request.RequestData;
import com.belsavio.zuan.response.BelsavioResponseBase;
import com.belsavio.zuan.response.UserInfoModel;
import com.belsavio.zuan.server.WeChatServer;
import com.belsavio.zuan.server.ZuanServer;
import com.belsavio.zuan.ui.activity.AppDetailActivity;
import com.belsavio.zuan.ui.activity.BaseActivity;
import com.belsavio.zuan.ui.activity.RechargeActivity;
import com.tencent.connect.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.Gson;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Runs the app under Robolectric against the in-process server replacement. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Replaced before each test. Tests that stop it to simulate an outage assign a newly started
     * one, which stopServer then stops.
     */
    protected ZuanServer server;
    protected WeChatServer wechatServer;

    @Before
    public void startServer() {
        // Every URL the app would reach is redirected to the two local servers through static
        // fields. So these assignments run before any activity or request exists in the test.
        server = ZuanServer.start();
        BelsavioConfig.setHostUrl(server.baseUrl());
        wechatServer = WeChatServer.start();
        BaseActivity.sWechatApiUrl = wechatServer.baseUrl();
        RechargeActivity.sPreOrderUrl = wechatServer.baseUrl() + "/pay/unifiedorder";
        AppDetailActivity.APK_URL = server.baseUrl() + "/channel/app/apk";
        UserInfo.sPictureHost = server.baseUrl();
    }

    @After
    public void stopServer() {
        // A request still in flight must not deliver into the next test.
        BelsavioHttpRequest.getInstance().getRequestQueue().cancelAll(request -> true);
        server.stop();
        wechatServer.stop();
    }

    /** Runs the main looper until the condition holds (Volley delivers there) or 10 s pass. */
    protected static boolean waitFor(Callable<Boolean> condition) throws Exception {
        // Polls rather than blocks. Each pass drains the due main-looper tasks and checks the
        // condition, then sleeps 10 ms so the server and Volley network threads can progress. A
        // condition that never holds costs the full 10 s and returns false.
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    /** Sends the request through BelsavioManager and GsonRequest and returns the parsed reply. */
    protected static <T> T send(RequestData data, Class<T> type) throws Exception {
        // One slot takes either the parsed response or the error, since both listeners are
        // out::set. The first non-null value ends the wait, and the isInstance check then tells
        // success from failure.
        AtomicReference<Object> out = new AtomicReference<>();
        BelsavioManager.getInstance().request(new GsonRequest<T>(data, type, out::set, out::set));
        assertTrue("no reply", waitFor(() -> out.get() != null));
        // An error object fails here, with its toString in the message.
        assertTrue("error " + out.get(), type.isInstance(out.get()));
        return type.cast(out.get());
    }

    protected static <T extends BelsavioResponseBase> T post(BelsavioRequestBaseModel m, Class<T> type) throws Exception {
        // Uses the same POST request data the app itself builds for this model.
        return send(BelsavioManager.getInstance().getRequestDataByPost(m), type);
    }

    protected static UserInfoModel post(BelsavioRequestBaseModel m) throws Exception {
        return post(m, UserInfoModel.class);
    }

    /** Creates (or finds) the QQ user "open-" + nickname on the server and logs it in here. */
    protected static int user(String nickname) throws Exception {
        // uploadUserInfo is an inner class, so it is created through the BelsavioRequestBase
        // singleton. type 0 goes with the QQ user the doc comment names.
        BelsavioRequestBase.uploadUserInfo m = BelsavioRequestBase.getInstance().new uploadUserInfo();
        m.setOpenid("open-" + nickname);
        m.setNickname(nickname);
        m.setType(0);
        // The reply's message field carries the user as JSON, so it is parsed a second time for
        // the id, which then becomes the app's logged-in user.
        int id = new Gson().fromJson(post(m).getMessage(), UserInfoModel.class).getUserid();
        BelsavioConfig.setUserID(id);
        return id;
    }

    /** The next activity a started, which must be of class c. */
    protected static Intent next(Activity a, Class<?> c) {
        // Pops the started-activity queue, so a second call sees the next intent. It throws
        // NullPointerException if nothing was started.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The texts of the visible TextViews under v, one line each. */
    protected static String screenText(View v) {
        StringBuilder out = new StringBuilder();
        collect(v, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        // A view that is not VISIBLE hides its whole subtree, so recursion stops here.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped so blank labels add no empty lines.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
