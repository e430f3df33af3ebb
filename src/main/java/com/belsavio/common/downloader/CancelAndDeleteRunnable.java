/*
 * Cancels a download that was not running: removes its database record, calls onCancel on the
 * listener passed to cancelDownload, then deletes the downloaded file.
 */
package com.belsavio.common.downloader;

import java.io.File;

class CancelAndDeleteRunnable implements Runnable {
    private final DownloadInfo file;
    private final DownloadListener listener;
    final DownloadManager2 manager;

    CancelAndDeleteRunnable(DownloadManager2 manager, DownloadInfo file, DownloadListener listener) {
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
        // 删除相应的下载文件
        try {
            // Deletion is tried only for a regular file at the stored path; its result and any
            // exception are ignored, and by then the record is already gone.
            File df = new File(file.getFilePath());
            if (df.isFile()) {
                df.delete();
            }
        } catch (Exception e) {

        }
    }
}
