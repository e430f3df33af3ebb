/*
 * Fluent setters fill a fresh DownloadConfig for DownloadManager2.init, and each returns the
 * builder so calls can be chained.
 */
package com.belsavio.common.downloader;

import android.content.Context;

/**
 * 下载构造器
 */
public class DownloadBuilder {
    private DownloadConfig config;

    /**
     * The context is not used, and the config has no task store yet, so getTaskDatabase creates
     * one on first use.
     */
    public DownloadBuilder(Context context) {
        config = new DownloadConfig();
    }

    public DownloadConfig getConfig() {
        return config;
    }

    public DownloadBuilder setThreadCount(int threadCount) {
        config.threadCount = threadCount;
        return this;
    }

    public DownloadBuilder setResolver(FileNameGenerator resolver) {
        config.resolver = resolver;
        return this;
    }

    /**
     * 下载目录
     *
     * @param downloadDir 文件保存路径
     */
    public DownloadBuilder setDownloadDir(String downloadDir) {
        config.downloadDir = downloadDir;
        return this;
    }
}
