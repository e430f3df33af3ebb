/*
 * Coordinates downloads. addDownload registers a DownloadTask and its listener in two maps, stores
 * or updates the task record, and submits the task to a fixed thread pool. The notify methods set
 * the task's state code, look up its listener, and post a Runnable to mainHandler, which writes
 * the record and calls the listener on that handler's thread. mainHandler binds to the looper of
 * the thread that first loads the class. init or initDefault must run before addDownload, because
 * config, taskDatabase and executor are set only there.
 */
package com.belsavio.common.downloader;

import android.os.Handler;
import android.text.TextUtils;

import com.belsavio.common.utils.LogUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 下载队列管理器
 */
public class DownloadManager2 {
    private static final String TAG = DownloadManager2.class.getName();
    // 单例
    private static DownloadManager2 instance;
    // 当前正在下载队列
    private HashMap<DownloadInfo, DownloadTask> runningTasks = new HashMap<DownloadInfo, DownloadTask>();
    // 下载监听器队列
    private HashMap<DownloadInfo, DownloadListener> listeners = new HashMap<DownloadInfo, DownloadListener>();
    // 全局监听器列表
    LinkedList<GlobalTaskListener> globalListeners = new LinkedList<GlobalTaskListener>();
    /**
     * Shared with the posted Runnables, which read it directly to update or delete task records.
     */
    TaskStore taskDatabase;
    // 主线程Handler
    private static Handler mainHandler = new Handler();
    // 下载执行器
    private ExecutorService executor;
    /**
     * Set only by init or initDefault; addDownload reads its name generator.
     */
    private DownloadConfig config;

    private DownloadManager2() {

    }

    /**
     * Creates the instance lazily under the class lock, so concurrent first calls still get the
     * same manager.
     */
    public static synchronized DownloadManager2 getInstance() {
        if (instance == null) {
            instance = new DownloadManager2();
        }
        return instance;
    }

    /**
     * Drops the task and its listener from both maps; it neither touches the record nor stops the
     * task.
     */
    public void removeTask(DownloadInfo file) {
        runningTasks.remove(file);
        listeners.remove(file);
    }

    /**
     * 初始化下载管理器
     */
    public void init(DownloadConfig config) {
        // A null config falls back to the defaults of initDefault.
        if (config == null) {
            initDefault();
        } else {
            this.config = config;
            taskDatabase = config.getTaskDatabase(this);//初始化数据库存储
            // newFixedThreadPool rejects a thread count of zero or less with
            // IllegalArgumentException.
            executor = Executors.newFixedThreadPool(config.getThreadCount());
        }
    }

    /**
     * 移除监听, 下载本身不取消
     */
    public void removeTaskListener(DownloadInfo file) {

        LogUtil.logInfo(TAG, "try to removeDownloadTaskListener");
        // The download keeps running; later notifications find no listener, so their runnables
        // only update the record.
        if (file != null && listeners.containsKey(file)) {
            LogUtil.logInfo(TAG, "removeDownloadTaskListener");
            listeners.remove(file);
        }
    }

    /**
     * 通知下载进度
     */
    void notifyProgress(final DownloadInfo file, final long downloadSize, final long totalSize) {
        file.setState(2);// 下载中
        final DownloadListener listener = listeners.get(file);
        // The sizes are copied into the runnable now, so the listener gets this call's values even
        // if more progress reports are queued behind it.
        mainHandler.post(new ProgressRunnable(this, file, listener, downloadSize, totalSize));
    }

    /**
     * 添加下载回调
     */
    public void addDownload(DownloadInfo file, DownloadListener listener) {
        // TextUtils.isEmpty is also true for null, so a null or empty URL throws.
        if (TextUtils.isEmpty(file.getUrl())) {
            throw new IllegalArgumentException("task's url cannot be empty");
        }
        //如果下载任务不存在
        if (!runningTasks.containsKey(file)) {
            // A file already in runningTasks is ignored, new listener included, so a repeated call
            // never starts a second task.
            DownloadTask task = new DownloadTask(this, file);
            runningTasks.put(file, task);
            //添加监听器
            if (listener != null) {
                listeners.put(file, listener);
            }
            //设置下载状态是等待态
            file.setState(1);
            //如果数据库中不存在，则存储并保存下载进度信息
            DownloadInfo info = taskDatabase.findByUrl(file.getUrl());
            //如果文件保存信息不存在，则添加
            if (info == null) {
                //根据配置信息构建文件名称
                file.setName(this.config.getResolver().generate(file));
                // Only a new record gets a name from the config's FileNameGenerator; a record
                // found by URL is updated and keeps its stored name.
                taskDatabase.insert(file);
            } else {
                taskDatabase.update(file);
            }
            //提交下载任务到线程池
            executor.submit(task);
        }
    }

    /**
     * Uses DownloadConfig defaults, so the pool gets threadCount threads, two unless changed.
     */
    public void initDefault() {
        config = DownloadConfig.createFor(this);
        taskDatabase = config.getTaskDatabase(this);//初始化数据库存储
        executor = Executors.newFixedThreadPool(config.getThreadCount());
    }

    /**
     * 通知全局监听
     */
    public void notifyGlobalListeners(final DownloadInfo file) {
        // Global listeners are called on the handler's thread, in list order, each with the same
        // file.
        mainHandler.post(new GlobalListenersRunnable(this, file));
    }

    /**
     * 取消下载
     */
    public void cancelDownload(DownloadInfo file, DownloadListener listener) {
        LogUtil.logInfo(TAG, "cancelDownload: " + file.getGroup());

        // For a running task, the task is cancelled and only its file is deleted here. Otherwise
        // state 8 is set, and a single posted runnable deletes the record, calls the listener
        // passed in rather than a registered one, and deletes the file.
        DownloadTask task = runningTasks.get(file);
        if (task != null) {
            task.cancel();
            mainHandler.post(new DeleteFileTask(this, file));
        } else {
            file.setState(8);// 已取消
            mainHandler.post(new CancelAndDeleteRunnable(this, file, listener));
        }
    }


    /**
     * 下载完成后的收尾：移出队列并删除记录，文件保留
     */
    public void finishDownload(DownloadInfo file) {
        // Runs on the calling thread, unlike the notify methods, so the maps and the record are
        // cleared at once.
        removeTask(file);
        taskDatabase.delete(file);
    }

    /**
     * 获取下载配置
     */
    public DownloadConfig getConfig() {
        return config;
    }


    /**
     * 通知下载开始
     */
    void notifyStart(DownloadInfo file) {
        file.setState(2);// 下载中
        final DownloadListener listener = listeners.get(file);
        mainHandler.post(new StartRunnable(this, file, listener));
    }

    /**
     * 通知下载暂停
     */
    void notifyPause(DownloadInfo file) {
        // The task stays in both maps, so a later resume notification still finds its listener.
        file.setState(4);// 已暂停
        final DownloadListener listener = listeners.get(file);
        mainHandler.post(new PauseRunnable(this, file, listener));
    }

    /**
     * 通知下载恢复
     */
    void notifyResume(DownloadInfo file) {
        file.setState(2);// 下载中
        final DownloadListener listener = listeners.get(file);
        mainHandler.post(new ResumeRunnable(this, file, listener));
    }

    /**
     * 通知取消下载
     */
    void notifyCancel(DownloadInfo file) {
        file.setState(8);// 已取消
        // The listener is read before removeTask clears its map entry; swapping these steps would
        // post a null listener.
        final DownloadListener listener = listeners.get(file);
        removeTask(file);
        // AbortRunnable deletes the record, whereas the finish and error paths keep it and update
        // it.
        mainHandler.post(new AbortRunnable(this, file, listener));
    }

    /**
     * 通知下载完成
     */
    void notifyFinish(DownloadInfo file) {
        file.setState(16);// 已完成
        // As in notifyCancel, the listener is captured before removeTask drops it from the map.
        final DownloadListener listener = listeners.get(file);
        // 从任务队列及监听队列删除任务
        removeTask(file);
        mainHandler.post(new CompleteRunnable(this, file, listener));
    }

    /**
     * 通知下载错误
     */
    void notifyError(DownloadInfo file) {
        file.setState(32);// 出错

        // Same order as notifyFinish: the listener is captured first, and the record is kept and
        // updated with the error state.
        final DownloadListener listener = listeners.get(file);
        // 从任务队列及监听队列删除任务
        removeTask(file);
        mainHandler.post(new ErrorNotifyRunnable(this, file, listener));
    }

}
