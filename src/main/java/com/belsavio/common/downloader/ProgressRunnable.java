/*
 * Posted by notifyProgress for each progress report: updates the task record on the handler's
 * thread, then passes the byte counts to onProgress.
 */
package com.belsavio.common.downloader;

class ProgressRunnable implements Runnable {
    private final DownloadInfo file;
    private final DownloadListener listener;
    /**
     * Both sizes are fixed at construction, so each queued runnable reports the counts of its own
     * call.
     */
    private final long downloadSize;
    private final long totalSize;
    final DownloadManager2 manager;

    ProgressRunnable(DownloadManager2 manager, DownloadInfo file, DownloadListener listener,
                     long downloadSize, long totalSize) {
        this.manager = manager;
        this.file = file;
        this.listener = listener;
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    @Override
    public void run() {
        manager.taskDatabase.update(file);
        if (listener != null) {
            listener.onProgress(file, downloadSize, totalSize);
        }
    }
}
