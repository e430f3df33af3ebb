/*
 * Posted by notifyPause: writes the paused state to the task record on the handler's thread, then
 * calls onPause on the listener captured when posting, if there is one.
 */
package com.belsavio.common.downloader;

class PauseRunnable implements Runnable {
    final DownloadManager2 manager;
    private final DownloadInfo file;
    private final DownloadListener listener;

    PauseRunnable(DownloadManager2 manager, DownloadInfo file, DownloadListener listener) {
        this.manager = manager;
        this.file = file;
        this.listener = listener;
    }

    @Override
    public void run() {
        manager.taskDatabase.update(file);
        if (listener != null) {
            listener.onPause(file);
        }
    }
}
