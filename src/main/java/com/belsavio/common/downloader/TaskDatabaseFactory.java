/*
 * Builds a new SQLite task store on the application context each time it is called.
 */
package com.belsavio.common.downloader;

import com.belsavio.zuan.BelsavioApplication;

/**
 * 创建下载任务数据库存储
 */
public class TaskDatabaseFactory {
    public static TaskStore create(DownloadManager2 manager) {
        return new SQLiteTaskStore(BelsavioApplication.CONTEXT);
    }
}
