/*
 * Mirrors page load progress onto the progress bar of its ProgressWebView. Any value below 100
 * shows the bar and sets its progress, and 100 hides it; the base method runs afterwards either
 * way.
 */
package com.belsavio.common.views;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ProgressChromeClient extends WebChromeClient {
    final ProgressWebView webView;
    public ProgressChromeClient(ProgressWebView webView){
        super();
        this.webView = webView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if(newProgress == 100)
            webView.progressBar.setVisibility(View.GONE);
        else {
            if(webView.progressBar.getVisibility() == View.GONE)
                webView.progressBar.setVisibility(View.VISIBLE);
            webView.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }
}
