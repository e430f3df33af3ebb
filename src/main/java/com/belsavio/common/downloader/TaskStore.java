/*
 * Storage for DownloadInfo records, looked up by URL and inserted, updated or deleted as whole
 * records.
 */
package com.belsavio.common.downloader;

public interface TaskStore {

    public DownloadInfo findByUrl(String uniqueKey);
    public void insert(DownloadInfo value);
    public void update(DownloadInfo value);
    public void delete(DownloadInfo value);
}
