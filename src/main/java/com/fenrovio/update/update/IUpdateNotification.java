package com.fenrovio.update.update;

import android.app.Notification;
import android.content.Context;

import com.fenrovio.update.Download;

/**
 * 软件更新时显示和取消通知接口
 */
public interface IUpdateNotification {

    /**
     * 显示下载提示的通知
     */
    Notification showNotification(Context context, Download download);

    /**
     * 取消通知
     */
    void cancelNotification(Context context);

    /**
     * 显示下载错误的通知
     *
     * @param downloadException 下载异常
     */
    Notification showErrorNotification(Context context, Download download, String downloadException);

}
