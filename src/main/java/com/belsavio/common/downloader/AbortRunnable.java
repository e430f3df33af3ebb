/*
 * Runs on the manager's handler after a running download is cancelled: deletes the task's database
 * record, then calls onCancel on the listener captured when posting, if there is one.
 */
package com.belsavio.common.downloader;

class AbortRunnable implements Runnable {
    private final DownloadInfo file;
    final DownloadManager2 manager;
    private final DownloadListener listener;

    AbortRunnable(DownloadManager2 manager, DownloadInfo file, DownloadListener listener) {
        this.manager = manager;
        this.file = file;
        this.listener = listener;
    }

    @Override
    public void run() {
        // 从数据库删除
        manager.taskDatabase.delete(file);
        if (listener != null) {
            listener.onCancel(file);
        }
    }
}
