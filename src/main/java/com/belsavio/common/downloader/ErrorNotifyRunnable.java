/*
 * Posted by notifyError after the task has been removed from the manager: saves the error state to
 * the record on the handler's thread, then calls onError on the captured listener, if any.
 */
package com.belsavio.common.downloader;

class ErrorNotifyRunnable implements Runnable {
    final DownloadManager2 manager;
    private final DownloadInfo file;
    private final DownloadListener listener;

    ErrorNotifyRunnable(DownloadManager2 manager, DownloadInfo file, DownloadListener listener) {
        this.manager = manager;
        this.file = file;
        this.listener = listener;
    }

    @Override
    public void run() {
        manager.taskDatabase.update(file);
        // 通知任务监听器
        if (listener != null) {
            listener.onError(file);
        }
    }
}
