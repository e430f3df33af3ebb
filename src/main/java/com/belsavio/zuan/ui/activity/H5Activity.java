/*
 * Hosts the web page named by the intent's url extra and shows the title extra in the header.
 * JavaScript and DOM storage are on, and the page is loaded through H5WebViewClient. Back walks
 * the WebView's history first and leaves only when there is no history, while the header icon
 * leaves at once. The activity registers with BelsavioManager on create and destroys its WebView
 * in onDestroy.
 */
package com.belsavio.zuan.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.belsavio.zuan.BelsavioManager;
import com.belsavio.zuan.R;

/**
 * H5兑换页（流量、话费）：页面通过 AndroidWebView 调用 H5JsBridge
 */
@SuppressLint("SetJavaScriptEnabled")
public class H5Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Class name, passed in onResume and onPause.
     */
    final String TAG = H5Activity.class.getName();
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the layout is in place by the time BaseActivity.onCreate
        // runs.
        setContentView(R.layout.activity_h5);
        super.onCreate(savedInstanceState);
        BelsavioManager.getInstance().addActivity(this);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_back).setOnClickListener(this);

        mWebView = (WebView) findViewById(R.id.wv);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Page scripts reach the bridge under the global name AndroidWebView; renaming it breaks
        // every page that calls it.
        mWebView.addJavascriptInterface(new H5JsBridge(this, this), "AndroidWebView");
        // Set before loadUrl so the first load already goes through H5WebViewClient.
        mWebView.setWebViewClient(new H5WebViewClient(this));
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View v) {
        // Only the back icon registers this listener, so any click here closes the page.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After following two links, two Back presses return to the first page and a third closes
        // the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.a.b.a(TAG);
        com.umeng.a.b.b(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.a.b.b(TAG);
        com.umeng.a.b.a(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; the WebView must not be used once destroyed.
        mWebView.destroy();
    }
}
