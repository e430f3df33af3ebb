/*
 * Posted by notifyGlobalListeners to call every registered global listener with the same file, in
 * list order, on the handler's thread.
 */
package com.belsavio.common.downloader;

class GlobalListenersRunnable implements Runnable {
    private final DownloadInfo file;
    final DownloadManager2 manager;

    GlobalListenersRunnable(DownloadManager2 manager, DownloadInfo file) {
        this.manager = manager;
        this.file = file;
    }

    @Override
    public void run() {
        for (GlobalTaskListener l : manager.globalListeners) {
            l.onTaskChanged(file);
        }
    }
}
