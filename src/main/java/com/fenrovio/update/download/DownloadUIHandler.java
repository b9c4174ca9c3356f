/*
 * Turns download events into listener calls on the main thread. The worker sends a message whose
 * obj is a MessageBean; sendMessageAtTime stamps the task's current state into arg1, and
 * handleMessage later picks the callback from that stamped state, calling the task's own listener
 * first and then the global one.
 */
package com.fenrovio.update.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fenrovio.update.Download;
import com.fenrovio.update.download2.IDownloadManager;

/**
 * Delivers download events on the main thread, first to the task's listener, then to the global one.
 */
public class DownloadUIHandler extends Handler {

    /**
     * Receives every task's events after the task's own listener; null means no global delivery.
     */
    private DownloadListener mGlobalDownloadListener;

    public DownloadUIHandler() {
        // The main looper makes handleMessage run on the UI thread whichever thread sends.
        super(Looper.getMainLooper());
    }

    public void setGlobalDownloadListener(DownloadListener listener) {
        mGlobalDownloadListener = listener;
    }

    /**
     * The Download keeps changing on the worker, so the state is taken when the message is sent.
     */
    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        // Every message sent here must carry a non-null MessageBean in obj, or this line throws.
        msg.arg1 = ((MessageBean) msg.obj).downloadInfo.getState();
        return super.sendMessageAtTime(msg, uptimeMillis);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageBean bean = (MessageBean) msg.obj;
        // arg1 is used, not the current state, so a DOWNLOADING message handled after the task
        // finished still reports progress.
        dispatch(bean.downloadInfo.getListener(), msg.arg1, bean);
        dispatch(mGlobalDownloadListener, msg.arg1, bean);
    }

    private void dispatch(DownloadListener listener, int state, MessageBean bean) {
        if (listener == null) {
            return;
        }
        Download download = bean.downloadInfo;
        switch (state) {
            case IDownloadManager.WAITING:
                listener.OnStart(download);
                break;
            case IDownloadManager.DOWNLOADING:
                listener.onProgress(download);
                break;
            case IDownloadManager.PAUSE:
            case IDownloadManager.STOP:
                // PAUSE and STOP share one callback; a listener can tell them apart only through
                // getState, which may have moved on since.
                listener.onStop(download);
                break;
            case IDownloadManager.FINISH:
                listener.onFinish(download);
                break;
            case IDownloadManager.ERROR:
                listener.onError(download, bean.errorMsg, bean.e);
                break;
        }
    }

    /**
     * errorMsg and e are read only for ERROR.
     */
    public static class MessageBean {
        public Download downloadInfo;
        public String errorMsg;
        public Exception e;
    }
}
