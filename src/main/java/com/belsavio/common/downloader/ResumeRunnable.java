/*
 * When run, it writes the task's DownloadInfo to the manager's task store and then, if a listener
 * was given, reports the resume through onResume.
 */
package com.belsavio.common.downloader;

class ResumeRunnable implements Runnable {
    private final DownloadInfo file;
    final DownloadManager2 manager;
    private final DownloadListener listener;

    ResumeRunnable(DownloadManager2 manager, DownloadInfo file, DownloadListener listener) {
        this.manager = manager;
        this.file = file;
        this.listener = listener;
    }

    @Override
    public void run() {
        manager.taskDatabase.update(file);
        if (listener != null) {
            listener.onResume(file);
        }
    }
}
