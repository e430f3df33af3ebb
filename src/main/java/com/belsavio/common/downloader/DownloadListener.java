/*
 * Callbacks for one download task's life: start, progress with downloaded and total byte counts,
 * pause, resume, finish, cancel and error, each given the task's DownloadInfo.
 */
package com.belsavio.common.downloader;

public interface DownloadListener {
    /**
     * 任务开始回调
     */
    void onStart(DownloadInfo info);

    /**
     * 任务下载进度回调
     */
    void onProgress(DownloadInfo info, long downloadSize, long totalSize);

    /**
     * 任务暂停回调
     */
    void onPause(DownloadInfo info);

    /**
     * 任务恢复回调
     */
    void onResume(DownloadInfo info);

    /**
     * 任务完成回调
     */
    void onFinish(DownloadInfo info);

    /**
     * 任务取消回调
     */
    void onCancel(DownloadInfo info);

    /**
     * 任务下载错误回调
     */
    void onError(DownloadInfo info);

}
