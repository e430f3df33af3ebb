/*
 * A WebView with a 3 px horizontal progress bar added as a child at the top-left and driven by the
 * ProgressChromeClient that the constructor installs. Calling setWebChromeClient again replaces
 * that client, and the bar then stops updating.
 */
package com.belsavio.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

public class ProgressWebView extends WebView{
    ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.progressBar = new ProgressBar(context, null,
                android.R.attr.progressBarStyleHorizontal);
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 3, 0, 0));
        addView(progressBar);
        setWebChromeClient(new ProgressChromeClient(this));
    }

    @Override
    protected void onScrollChanged(final int l, final int t, final int oldl,
            final int oldt) {
        // A WebView's children scroll with its content, so the bar is moved to the new scroll
        // offsets to stay at the top-left of the visible area.
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
