/*
 * Declares callbacks for the start, progress, stop, finish and error events of a download, each
 * receiving the Download concerned.
 */
package com.fenrovio.update.download;

import com.fenrovio.update.Download;

/**
 * 下载监听器
 */

public interface DownloadListener {

    void OnStart(Download download);

    void onProgress(Download download);

    void onStop(Download download);

    void onFinish(Download download);

    void onError(Download download, String errorMsg, Exception e);
}
