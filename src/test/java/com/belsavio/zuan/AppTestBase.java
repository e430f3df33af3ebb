package com.belsavio.zuan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsavio.zuan.server.ZuanServer;
import com.belsavio.zuan.ui.activity.AppDetailActivity;
import com.belsavio.zuan.ui.activity.RechargeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** Runs the app under Robolectric against the in-process server replacement. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected ZuanServer server;

    @Before
    public void startServer() {
        server = ZuanServer.start();
        BelsavioConfig.setHostUrl(server.baseUrl());
        RechargeActivity.sPreOrderUrl = server.baseUrl() + "/pay/unifiedorder";
        AppDetailActivity.APK_URL = server.baseUrl() + "/channel/app/apk";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (Volley delivers there) or 10 s pass. */
    protected static boolean waitFor(Callable<Boolean> condition) throws Exception {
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

    /** The texts of the visible TextViews under v, one line each. */
    protected static String screenText(View v) {
        StringBuilder out = new StringBuilder();
        collect(v, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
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
