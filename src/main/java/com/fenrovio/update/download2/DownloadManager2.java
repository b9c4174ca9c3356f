/*
 * Keeps one shared registry of download records, loaded from the database at creation, and drives
 * a foreground flow and a bound service. startTask and restartTask attach a new DownloadTask
 * (built with the shared DAO, UI handler and executor) to a record, while pauseTask and stopTask
 * hand off to the record's current task. downloadFileFromUrl queues URLs until the service
 * connection arrives, then the connection callback starts them through the remote interface. The
 * global listener runs onTaskEnd on every stop, finish or error, and stops the service once no
 * record is still active.
 */
package com.fenrovio.update.download2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.util.Log;

import com.fenrovio.update.Download;
import com.fenrovio.update.DownloadingService;
import com.fenrovio.update.IDownloadInterface;
import com.fenrovio.update.db.DownloadDBManager;
import com.fenrovio.update.download.DownloadListener;
import com.fenrovio.update.download.DownloadUIHandler;
import com.fenrovio.update.update.UpdateAgent;
import com.fenrovio.update.util.FileUtil;
import com.fenrovio.update.util.L;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DownloadManager2 implements IDownloadManager {

    private final Context mContext;
    /**
     * Volatile so that the double-checked lookup in getInstance never hands out a partly built
     * instance.
     */
    private static volatile DownloadManager2 mInstance;
    private final DownloadUIHandler mDownloadUIHandler;
    /**
     * In-memory mirror of the database rows; lookups by URL scan it in order.
     */
    private List<Download> mDownloadInfoList;
    private final String mTargetFolder;
    /**
     * URLs that arrived while no service connection was available; drained in onServiceConnected.
     */
    private ConcurrentLinkedQueue<String> mQueue;
    private DownloadThreadPool mThreadPool;
    private final DownloadDBManager mDownloadDao;

    public static DownloadManager2 getInstance(Context context) {
        if (mInstance == null) {
            synchronized (DownloadManager2.class) {
                if (mInstance == null) {
                    mInstance = new DownloadManager2(context);
                }
            }
        }
        return mInstance;
    }

    private DownloadManager2(Context context) {
        // Holding the application context keeps the singleton from pinning the caller's Activity
        // or Service.
        this.mContext = context.getApplicationContext();
        mDownloadDao = new DownloadDBManager(context);
        // Synchronized because task callbacks and callers may touch the list from different
        // threads; iterations over it hold its lock.
        mDownloadInfoList = Collections.synchronizedList(new ArrayList<>());
        mDownloadInfoList.addAll(mDownloadDao.getAll());
        if (mDownloadInfoList != null && !mDownloadInfoList.isEmpty()) {
            for (Download download : mDownloadInfoList) {
                // No task survives a process restart, so records saved as DOWNLOADING, WAITING or
                // PAUSE are reset to NONE and saved again. Without this, a record left as
                // DOWNLOADING would be refused by both startTask and restartTask.
                if (download.getState() == DOWNLOADING
                        || download.getState() == WAITING
                        || download.getState() == PAUSE) {
                    download.setState(NONE);
                    mDownloadDao.replace(download);
                }
            }
        }
        mTargetFolder = UpdateAgent.getDownloadDir(context).getAbsolutePath();
        mQueue = new ConcurrentLinkedQueue<>();
        mThreadPool = new DownloadThreadPool();
        mDownloadUIHandler = new DownloadUIHandler();
        mDownloadUIHandler.setGlobalDownloadListener(new DownloadListener() {
            @Override
            public void OnStart(Download downloadInfo) {

            }

            @Override
            public void onProgress(Download downloadInfo) {

            }

            @Override
            public void onStop(Download downloadInfo) {
                onTaskEnd();
            }

            @Override
            public void onFinish(Download downloadInfo) {
                onTaskEnd();
            }

            @Override
            public void onError(Download downloadInfo, String errorMsg, Exception e) {
                onTaskEnd();
            }
        });
    }

    /**
     * NONE, WAITING, DOWNLOADING and PAUSE all count as active, so one paused record keeps the
     * service running. Only when every record is STOP, FINISH or ERROR is it stopped; an empty
     * list also stops it.
     */
    private void onTaskEnd() {
        boolean isAllStop = true;
        synchronized (mDownloadInfoList) {
            for (Download bean : mDownloadInfoList) {
                if (bean.getState() != STOP && bean.getState() != FINISH && bean.getState() != ERROR) {
                    isAllStop = false;
                    break;
                }
            }
        }
        if (isAllStop) {
            stopService();
        }
    }

    @Override
    public void startTask(@NonNull String url, DownloadListener listener) {
        // A known URL reuses its record, so the database never gets a second row for it.
        Download downloadInfo = getTaskByUrl(url);
        if (downloadInfo == null) {
            downloadInfo = new Download();
            downloadInfo.setUrl(url);
            downloadInfo.setState(NONE);
            downloadInfo.setTargetFolder(mTargetFolder);
            mDownloadDao.insert(downloadInfo);
            mDownloadInfoList.add(downloadInfo);
        }
        // Only idle or ended records get a fresh task. A record in WAITING or DOWNLOADING is left
        // as is, and its previous listener is kept, because the new one is not set.
        if (downloadInfo.getState() == NONE || downloadInfo.getState() == PAUSE || downloadInfo.getState() == ERROR
                || downloadInfo.getState() == STOP || downloadInfo.getState() == FINISH) {
            downloadInfo.setListener(listener);
            DownloadTask task = new DownloadTask(downloadInfo, mDownloadDao, mDownloadUIHandler, mThreadPool.getExecutor());
            downloadInfo.setDownloadTask(task);
        } else {
            Log.d("DownloadManager", "任务正在下载或等待中 url:" + url);
        }
    }

    @Override
    public void restartTask(@NonNull String url) {
        Download downloadInfo = getTaskByUrl(url);
        if (downloadInfo != null) {
            if (downloadInfo.getState() != DOWNLOADING && downloadInfo.getState() != WAITING) {
                // Passes an extra true flag that startTask does not, and accepts every state
                // except DOWNLOADING and WAITING, including NONE.
                DownloadTask task = new DownloadTask(downloadInfo, mDownloadDao, mDownloadUIHandler, mThreadPool.getExecutor(), true);
                downloadInfo.setDownloadTask(task);
            }
        }
    }

    @Override
    public void pauseTask(@NonNull String url) {
        Download downloadInfo = getTaskByUrl(url);
        if (downloadInfo != null) {
            int state = downloadInfo.getState();
            // In any other state this is a no-op, and a record without a task is skipped.
            if (state == DOWNLOADING || state == WAITING) {
                if (downloadInfo.getDownloadTask() != null) {
                    downloadInfo.getDownloadTask().pause();
                }
            }
        }
    }

    @Override
    public void stopTask(@NonNull String url) {
        Download downloadInfo = getTaskByUrl(url);
        if (downloadInfo != null) {
            // Ended records are left alone. Running ones are stopped by their task, while NONE or
            // PAUSE records, which have nothing running, are marked STOP here and reported with no
            // error.
            if (downloadInfo.getState() != STOP && downloadInfo.getState() != FINISH && downloadInfo.getState() != ERROR) {
                if (downloadInfo.getState() == WAITING || downloadInfo.getState() == DOWNLOADING) {
                    downloadInfo.getDownloadTask().stop();
                } else {
                    downloadInfo.setState(STOP);
                    postMessage(downloadInfo, null, null);
                }
            }
        }
    }

    private void postMessage(Download downloadInfo, String errorMsg, Exception e) {
        // The row is saved before the message is queued, so the stored state is current by the
        // time the handler receives it.
        mDownloadDao.update(downloadInfo);
        DownloadUIHandler.MessageBean messageBean = new DownloadUIHandler.MessageBean();
        messageBean.downloadInfo = downloadInfo;
        messageBean.errorMsg = errorMsg;
        messageBean.e = e;
        Message msg = mDownloadUIHandler.obtainMessage();
        msg.obj = messageBean;
        mDownloadUIHandler.sendMessage(msg);
    }

    @Override
    public void removeTask(@NonNull String url) {
        Download downloadInfo = getTaskByUrl(url);
        if (downloadInfo != null) {
            // Must run before removeTaskByUrl, because pauseTask finds the record through the
            // list; removing it first would skip the pause.
            pauseTask(url);
            removeTaskByUrl(url);
            FileUtil.deleteFile(downloadInfo.getTargetPath());
            mDownloadDao.delete(url);
        }
    }

    /**
     * Returns the first record whose URL equals the argument, or null; url must not be null since
     * equals is called on it.
     */
    private Download getTaskByUrl(String url) {
        Download downloadInfo = null;
        synchronized (mDownloadInfoList) {
            for (Download value : mDownloadInfoList) {
                if (url.equals(value.getUrl())) {
                    downloadInfo = value;
                    break;
                }
            }
        }
        return downloadInfo;
    }

    public void removeTaskByUrl(@NonNull String url) {
        synchronized (mDownloadInfoList) {
            ListIterator<Download> iterator = mDownloadInfoList.listIterator();
            while (iterator.hasNext()) {
                Download downloadInfo = iterator.next();
                if (url.equals(downloadInfo.getUrl())) {
                    // The listener is detached before the record leaves the list.
                    downloadInfo.removeListener();
                    iterator.remove();
                    break;
                }
            }
        }
    }

    /**
     * Repeated calls before the connection arrives each queue the URL and call startService again;
     * duplicate URLs are not filtered out.
     */
    public void downloadFileFromUrl(String url) {
        if (mService == null) {
            mQueue.offer(url);
            startService();
        } else {
            try {
                mService.start(url);
            } catch (RemoteException e) {
                e.printStackTrace();
                // started once the service is connected again
                mQueue.offer(url);
            }
        }
    }

    private IDownloadInterface mService;
    private boolean mIsBound;

    /**
     * In the draining loop a URL is removed even when start throws, so a failed remote call drops
     * that URL instead of retrying it.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = IDownloadInterface.Stub.asInterface(service);
            // start every url queued while the service was not yet bound
            for (Iterator<String> i = mQueue.iterator(); i.hasNext(); ) {
                String url = i.next();
                try {
                    mService.start(url);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                i.remove();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the reference sends the next downloadFileFromUrl back through the queue and
            // a new bind.
            mService = null;
        }
    };

    public void startService() {
        // Starting as well as binding keeps the service alive after unbinding, until stopService
        // is called.
        mContext.startService(new Intent(mContext, DownloadingService.class));
        L.e("startService.");
        bindService();
    }

    void bindService() {
        // Set before bindService is called, whatever the bind returns, so unbindService will later
        // try to unbind.
        mIsBound = true;
        Intent intent = new Intent(mContext, DownloadingService.class);
        mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        L.e("bindService.");
    }

    public void stopService() {
        // Unbinds first, then stops the started service, since a service that is both started and
        // bound needs both removed before it can end.
        unbindService();
        Intent intent = new Intent(mContext, DownloadingService.class);
        mContext.stopService(intent);
        L.e("stopService.");
    }

    void unbindService() {
        // The guard prevents a second unbindService on the same connection, which the platform
        // rejects with an IllegalArgumentException.
        if (mIsBound) {
            mIsBound = false;
            // onServiceDisconnected does not run on an unbind, so the next download binds anew.
            mService = null;
            mContext.unbindService(mConnection);
            L.e("unbindService.");
        }
    }
}
