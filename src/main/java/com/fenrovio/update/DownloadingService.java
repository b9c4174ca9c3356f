/*
 * Runs the APK download in a Service: a bound client calls start(url) through the binder, the
 * service forwards it to DownloadManager2 together with its own listener, and that listener opens
 * the package installer on the downloaded file when it finishes. Errors are only logged, and the
 * other events are ignored.
 */
package com.fenrovio.update;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.fenrovio.update.download.DownloadListener;
import com.fenrovio.update.download2.DownloadManager2;
import com.fenrovio.update.util.L;

import java.io.File;

/**
 * 下载服务: started and bound by DownloadManager2, which also stops it once every task has ended.
 * A finished APK is handed to the package installer.
 */
public class DownloadingService extends Service {

    private final DownloadListener mListener = new DownloadListener() {
        @Override
        public void OnStart(Download download) {
        }

        @Override
        public void onProgress(Download download) {
        }

        @Override
        public void onStop(Download download) {
        }

        @Override
        public void onFinish(Download download) {
            // ACTION_VIEW on the file with the APK MIME type lets the system's installer handle
            // it; NEW_TASK is required because a Service has no activity task to start into.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(download.getTargetPath())),
                    "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        @Override
        public void onError(Download download, String errorMsg, Exception e) {
            L.e("download error: " + errorMsg);
        }
    };

    private final IDownloadInterface.Stub mBinder = new IDownloadInterface.Stub() {
        @Override
        public void start(String url) {
            // Each call passes the same mListener along with the application context, not the
            // service itself.
            DownloadManager2.getInstance(getApplicationContext()).startTask(url, mListener);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the process is killed the system does not recreate the service on its own; work
        // resumes only when something starts or binds it again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
