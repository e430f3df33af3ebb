/*
 * Mutable record of one download's source, target file, MIME type, group and progress.
 * DownloadTask writes it as the transfer runs, and callers read it back through the getters.
 * Identity rests on the URL, narrowed by group and file path when both are set, so records can be
 * compared and used in hash-based collections.
 */
package com.belsavio.common.downloader;

public class DownloadInfo{

    private String name;
    private String url;
    private String mimeType;
    private String group;
    private String filePath;

    private long totalBytes;
    private long speed;
    private long downloadedBytes;
    private int state;

    public DownloadInfo() {
        downloadedBytes = 0;
        totalBytes = 0;
        // A new record starts in state 1 with no bytes counted; DownloadTask moves it to 2 once
        // the server answers with data.
        state = 1;
    }

    public String getName() {
        return name;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setDownloadedBytes(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroup() {
        return group;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getUrl() {
        return url;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public int getState() {
        return state;
    }

    @Override
    public boolean equals(Object o) {
        if(o!=null && o instanceof DownloadInfo) {
            DownloadInfo another = (DownloadInfo)o;

            if(group==null||filePath==null) {
                return url.equals(another.url);
            } else {
                return group.equals(another.group) && url.equals(another.url) && filePath.equals(another.filePath);
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Hashing only the URL keeps records that are equal under either branch of equals in the
        // same bucket, since they always share the URL.
        return url.hashCode();
    }
}
