/*
 * Runnable that downloads one DownloadInfo over HttpURLConnection into a RandomAccessFile,
 * resuming from the record's downloadedBytes with a Range request. It reports start, progress,
 * pause, cancel, finish and errors back to DownloadManager2, whose config supplies the download
 * folder and the retry limit. cancel and resume are called from other threads, and the volatile
 * flags together with wait/notify on this task carry those signals into the read loop.
 */
package com.belsavio.common.downloader;

import android.text.TextUtils;

import com.belsavio.common.file.FileNames;
import com.belsavio.common.utils.LogUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;

public class DownloadTask implements Runnable{

    private DownloadInfo task;
    private DownloadManager2 manager;

    private int retryCount;
    private String filePath;

    private static final String TAG = DownloadTask.class.getName();
    /**
     * Set by cancel from another thread and checked before each read, so at most one more buffer
     * is handled after cancelling.
     */
    private volatile boolean cancelled;
    private volatile boolean paused;


    DownloadTask(DownloadManager2 manager,DownloadInfo task) {
        this.manager = manager;
        this.task = task;
        this.retryCount = 0;
    }

    /**
     * Opens the target inside the configured download folder, creating the folder if needed, and
     * seeks to downloadedBytes so that resumed data lands after what is already on disk. Failing
     * to create the folder becomes an IOException and so an error report.
     */
    private RandomAccessFile openOutputFile() throws IOException{
        String fileName = FileNames.fileNameFromUrl(task.getUrl());
        File outputFile = new File(manager.getConfig().getDownloadDir(),fileName);

        File parentFile = outputFile.getParentFile();
        if(!parentFile.isDirectory()) {
            if(!parentFile.mkdirs()) throw new IOException("cannot create download folder");
        }

        this.filePath = outputFile.getAbsolutePath();
        RandomAccessFile accessFile = new RandomAccessFile(outputFile,"rw");

        if(task.getDownloadedBytes()!=0) {
            accessFile.seek(task.getDownloadedBytes());
        }

        return accessFile;
    }

    private HttpURLConnection openConnection() throws IOException{
        URL url = new URL(task.getUrl());
        HttpURLConnection connection = (HttpURLConnection)url.openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        connection.setUseCaches(false);

        if(task.getDownloadedBytes()!=0) {
            // Requests everything from the saved offset onward: 5000 saved bytes sends
            // "bytes=5000-".
            connection.setRequestProperty("Range","bytes="+task.getDownloadedBytes()+"-");
        }

        return connection;
    }


    /**
     * Clears paused before notifying, so the woken thread leaves its wait loop instead of waiting
     * again.
     */
    void resume() {
        if(paused) {
            paused = false;
            synchronized (this){
                notify();
            }
        }
    }

    void cancel() {
        this.cancelled = true;
        // Resuming wakes a paused transfer so it can see the cancelled flag and leave the read
        // loop.
        resume();
    }

    @Override
    public void run() {

        RandomAccessFile outputStream = null;
        HttpURLConnection connection = null;
        try{
            outputStream = openOutputFile();
            connection = openConnection();
            connection.connect();

            int code = connection.getResponseCode();
            if(code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_PARTIAL) {
                task.setFilePath(filePath);

                // 206 carries the rest after the offset; 200 is the whole file, written from the start
                if(code == HttpURLConnection.HTTP_OK) {
                    outputStream.setLength(0);
                    task.setDownloadedBytes(0);
                    task.setTotalBytes(0);
                }
                // if it's a partial file, keep totalBytes
                if(task.getTotalBytes()==0) {
                    // getContentLength returns -1 when the server sends no length, so totalBytes
                    // can be stored as -1.
                    task.setTotalBytes(connection.getContentLength());
                }
                if(TextUtils.isEmpty(task.getMimeType())) {
                    task.setMimeType(connection.getContentType());
                }
                // State 2 marks the record as actively downloading.
                task.setState(2);
                manager.notifyStart(this.task);

                InputStream is = connection.getInputStream();
                byte[] buffer = new byte[8192];
                int len = 0;

                long downloadedBytes = task.getDownloadedBytes();
                long lastNotifyBytes = downloadedBytes;
                long lastTime = System.currentTimeMillis();

                while (!cancelled) {
                    len = is.read(buffer);
                    if (len == -1) {
                        break;
                    }
                    // The pause check sits between a read and its write, so the buffer read just
                    // before pausing is written once the task resumes or is cancelled.
                    while(paused) {
                        manager.notifyPause(task);
                        synchronized (this) {
                            try {
                                wait();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                manager.notifyResume(task);
                            }
                        }
                    }
                    outputStream.write(buffer, 0, len);
                    downloadedBytes += len;

                    long inteval = downloadedBytes - lastNotifyBytes;
                    // Progress is reported only after more than 100 KB since the last report. For
                    // example, 102,500 bytes over 250 ms gives 102,500 × 1000 / 250 = 410,000
                    // bytes per second, and max(1, …) avoids a division by zero when both readings
                    // fall in the same millisecond.
                    if (inteval > 100 * 1024) {
                        long currentTime = System.currentTimeMillis();

                        long speed = inteval * 1000 / Math.max(1L, currentTime-lastTime);
                        lastTime = System.currentTimeMillis();

                        task.setDownloadedBytes(downloadedBytes);
                        task.setSpeed(speed);
                        manager.notifyProgress(task, downloadedBytes, speed);

                        lastNotifyBytes = downloadedBytes;
                    }
                }
                // The final count is stored even on cancel, so a later run of the same record
                // sends a Range header from that offset.
                task.setDownloadedBytes(downloadedBytes);
                if(cancelled) {
                    manager.notifyCancel(task);
                } else {
                    manager.notifyFinish(task);
                }
            } else {
                // Any other status, such as 404 or 416, is reported as an error without a retry.
                manager.notifyError(task);
                LogUtil.logError(TAG, "HttpURLConnection timeout ");
            }
        } catch (SocketException exception) {
            exception.printStackTrace();
            manager.notifyError(task);
        } catch (SocketTimeoutException socketTimeoutException) {
            socketTimeoutException.printStackTrace();
            manager.notifyError(task);
        } catch (IOException e) {
            e.printStackTrace();
            manager.notifyError(task);
        } catch (Exception e) {
            e.printStackTrace();
            // Only non-I/O exceptions are retried, by calling run again on the same thread. With a
            // limit of 2, retryCount passes 0, 1 and 2, giving three retries, and the fourth
            // failure reports an error.
            if(retryCount>manager.getConfig().getMaxRetries()) {
                manager.notifyError(task);
            } else {
                retryCount ++;
                run();
            }
        } finally {
            try {
                if(outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // also closes the connection's input stream
            if(connection != null) {
                connection.disconnect();
            }
        }
    }
}
