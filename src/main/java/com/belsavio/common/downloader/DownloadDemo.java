/*
 * Activity that, when created, starts one download through AppDownloader with a fixed address and
 * two text strings, passing null as the last argument.
 */
package com.belsavio.common.downloader;

import android.app.Activity;
import android.os.Bundle;

public class DownloadDemo extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppDownloader appDownloader = new AppDownloader(getApplicationContext(),
                "http://img.meilishuo.net/css/images/AndroidShare/Meilishuo_3.6.1_10006.apk",
                "美丽说", "版本升级", null);
        appDownloader.startDownload();
    }
}
