package com.fenrovio.update.download2;

import android.support.annotation.NonNull;

import com.fenrovio.update.download.DownloadListener;

/**
 * 下载管理
 */
public interface IDownloadManager {
    /**
     * Task states stored in Download and the database; the numeric values must stay stable for
     * saved rows.
     */
    int NONE = 0;//初始状态
    int WAITING = 1;//等待下载中
    int DOWNLOADING = 2;//下载中
    int PAUSE = 3;//下载暂停
    int STOP = 4;//下载停止
    int FINISH = 5;//下载完成
    int ERROR = 6;//下载失败


    /**
     * 添加一个下载任务，新任务的初始状态为NONE
     *
     * @param url
     * @param listener
     */
    void startTask(@NonNull String url, DownloadListener listener);

    /**
     * 重新启动任务，状态为DOWNLOADING或WAITING的任务不处理
     * @param url
     */
    void restartTask(@NonNull String url);

    /**
     * 暂停下载
     * @param url
     */
    void pauseTask(@NonNull String url);

    /**
     * 停止下载
     * @param url
     */
    void stopTask(@NonNull String url);

    /**
     * 删除任务,并删除本地下载的文件
     *
     * @param url
     */
    void removeTask(@NonNull String url);

}
