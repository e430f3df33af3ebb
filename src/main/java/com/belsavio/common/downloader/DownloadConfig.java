/*
 * Holds download settings with defaults. DownloadBuilder writes the package-private fields, and
 * the manager reads them through getters: its pool size comes from threadCount and its task store
 * from getTaskDatabase.
 */
package com.belsavio.common.downloader;

import java.io.File;

/**
 * 下载配置类
 */
public class DownloadConfig {
    private TaskStore taskDatabase;
    int threadCount = 2;// 默认同时允许下载2个线程
    private int maxConcurrent = 2;// 默认最大并发数为2
    private int maxRetries = 3;// 非IO异常最多重试3次
    FileNameGenerator resolver = new HashNameGenerator();
    String downloadDir = StoragePaths.rootDir + File.separator + "download";


    DownloadConfig() {
    }

    /**
     * Builds a default config whose task store is created right away for the given manager.
     */
    public static DownloadConfig createFor(DownloadManager2 manager) {
        DownloadConfig config = new DownloadConfig();
        config.taskDatabase = TaskDatabaseFactory.create(manager);
        return config;
    }

    /**
     * Creates the store lazily on the first call and reuses it afterwards, so later calls ignore
     * their manager argument.
     */
    public TaskStore getTaskDatabase(DownloadManager2 manager) {
        if (this.taskDatabase == null) {
            this.taskDatabase = TaskDatabaseFactory.create(manager);
        }
        return this.taskDatabase;
    }

    public String getDownloadDir() {
        return downloadDir;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public int getMaxConcurrent() {
        return maxConcurrent;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public FileNameGenerator getResolver() {
        return resolver;
    }
}
