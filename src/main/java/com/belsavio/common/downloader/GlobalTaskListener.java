package com.belsavio.common.downloader;

/**
 * 下载全局监听
 */
public interface GlobalTaskListener {
    /**
     * 任务数据更新时回调此方法
     *
     * @param file 相应的下载任务
     */
    void onTaskChanged(DownloadInfo file);
}
