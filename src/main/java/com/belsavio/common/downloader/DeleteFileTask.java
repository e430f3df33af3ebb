/*
 * Deletes only the downloaded file of a task and ignores any failure; cancelDownload posts it for
 * a running task, and it leaves the database record and listeners alone.
 */
package com.belsavio.common.downloader;

import java.io.File;

class DeleteFileTask implements Runnable {
    private final DownloadInfo file;
    final DownloadManager2 manager;

    DeleteFileTask(DownloadManager2 manager, DownloadInfo task) {
        this.manager = manager;
        this.file = task;
    }

    @Override
    public void run() {
        // 删除相应的下载文件
        try {
            File df = new File(file.getFilePath());
            if (df.isFile()) {
                df.delete();
            }
        } catch (Exception e) {

        }
    }
}
