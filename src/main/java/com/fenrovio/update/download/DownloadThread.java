/*
 * Runs one resumable HTTP download on its own thread, appending bytes to a target file from the
 * offset stored in a shared Download object. httpDownload first checks the file on disk against
 * the stored lengths, then requests a Range from that offset and streams the body into
 * ProgressRandomAccessFile, whose write keeps the downloaded length and progress current. Every
 * state change goes through postMessage, which saves the Download to the database and then posts
 * it to the UI handler. Other threads call pause, proceed and quit, which set volatile flags that
 * the read loop checks after each write; proceed wakes a paused loop through mLock.
 */
package com.fenrovio.update.download;

import android.os.Message;
import android.text.TextUtils;

import com.fenrovio.update.Download;
import com.fenrovio.update.db.DownloadDBManager;
import com.fenrovio.update.download2.IDownloadManager;
import com.fenrovio.update.util.L;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载线程
 */
public class DownloadThread extends Thread {

    private static final String TAG = DownloadThread.class.getSimpleName();

    private static final int BUFFER_SIZE = 4096; //1024 * 4
    /**
     * In milliseconds, and used for both the connect and the read timeout.
     */
    private static final int TIMEOUT = 5000; //超时时间
    private final DownloadDBManager mDownloadDB;//数据库
    /**
     * The flag is volatile because pause and quit are called from other threads, while the
     * download thread reads it on every loop pass without a lock.
     */
    private volatile boolean isPause = false;//是否暂停
    private volatile boolean isQuit = false;//是否停止
    private final Download mDownload;
    private DownloadUIHandler mDownloadUIHandler;
    /**
     * Used only for the paused wait in httpDownload and the notify in proceed.
     */
    private final Object mLock = new Object();
    private boolean isRestartTask;

    public DownloadThread(Download bean, DownloadDBManager dbManager, DownloadUIHandler handler, boolean isRestartTask) {
        mDownloadDB = dbManager;
        mDownload = bean;
        mDownloadUIHandler = handler;
        this.isRestartTask = isRestartTask;
    }

    /**
     * Defaults to resuming from the bytes already on disk rather than restarting.
     */
    public DownloadThread(Download bean, DownloadDBManager dbManager, DownloadUIHandler handler) {
        this(bean, dbManager, handler, false);
    }

    @Override
    public void run() {
        //发起请求
        httpDownload();
    }

    /**
     * 请求网络下载
     */
    private Download httpDownload() {
        // mLock is held only around the paused wait, so proceed() takes it at once and its
        // notify() reaches a waiting loop; the loop checks the flags again under the lock.
        //如果已经下载过的文件再次下载需要重新下载，则删除以前已经下载的文件
        if (isRestartTask) {
            // The file and the stored length are both reset to 0 together, so the check below that
            // compares file size with downloadLength still passes.
            deleteFile(mDownload.getTargetPath());
            mDownload.setProgress(0f);
            mDownload.setDownloadLength(0);
            mDownload.setTotalLength(0);
            isRestartTask = false;
        }
        //准备开始下载
        mDownload.setState(IDownloadManager.WAITING);
        //通知界面
        postMessage(null, null);
        //开始下载
        mDownload.setState(IDownloadManager.DOWNLOADING);
        //通知界面
        postMessage(null, null);
        //获取文件下载地址
        String url = mDownload.getUrl();
        // The name comes from the Download when it is set, otherwise from the URL; for example,
        // ".../app.apk?v=2" gives "app.apk".
        String fileName = mDownload.getFileName();
        if (TextUtils.isEmpty(fileName)) {
            fileName = getUrlFileName(url);
            mDownload.setFileName(fileName);
        }

        // The default path is the target folder plus the file name. It is stored on the Download
        // so that later runs reuse the same file.
        if (TextUtils.isEmpty(mDownload.getTargetPath())) {
            File file = new File(mDownload.getTargetFolder(), fileName);
            mDownload.setTargetPath(file.getAbsolutePath());
        }
        //下载目标文件
        File file = new File(mDownload.getTargetPath());
        long length = file.length();
        L.d("file.length=" + length);
        // The bytes on disk must equal the stored downloadLength, because that value becomes
        // the resume offset. A mismatch ends the run with ERROR and nothing is requested.
        if (file.length() != mDownload.getDownloadLength()) {
            //断点文件异常
            mDownload.setState(IDownloadManager.ERROR);//文件出错
            postMessage("\u65ad\u70b9\u6587\u4ef6\u5f02\u5e38\uff0c\u9700\u8981\u5220\u9664\u540e\u91cd\u65b0\u4e0b\u8f7d", null);
            return mDownload;
        }
        //获取文件文件下载的位置
        long startPos = mDownload.getDownloadLength();
        // A stored total of 0 with nothing on disk matches neither branch, so a fresh download
        // proceeds. Equal nonzero values mean every byte is already present, so the run finishes
        // without a request.
        if (startPos > mDownload.getTotalLength()) {
            //断点文件异常
            mDownload.setState(IDownloadManager.ERROR);//文件出错
            postMessage("\u65ad\u70b9\u6587\u4ef6\u5f02\u5e38\uff0c\u9700\u8981\u5220\u9664\u540e\u91cd\u65b0\u4e0b\u8f7d", null);
            return mDownload;
        } else if (startPos == mDownload.getTotalLength() && startPos > 0) {
            mDownload.setProgress(1f);
            //下载完成了
            mDownload.setState(IDownloadManager.FINISH);
            postMessage(null, null);
            return mDownload;
        }
        //创建一个可以设置读取起始位置的输出流
        ProgressRandomAccessFile outputStream = null;
        try {
            // Mode "rw" creates the file if it is missing. The start offset seeds the running
            // length, so progress counts the bytes already on disk.
            outputStream = new ProgressRandomAccessFile(file, "rw", startPos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            mDownload.setState(IDownloadManager.ERROR);//文件出错
            postMessage("\u6ca1\u6709\u627e\u5230\u5df2\u5b58\u5728\u7684\u65ad\u70b9\u6587\u4ef6", e);
            return mDownload;
        }
        L.e("startPos:" + startPos + "  path:" + mDownload.getTargetPath());

        //创建连接
        HttpURLConnection connection = null;
        long contentLength;
        InputStream inputStream = null;
        try {
            connection = (HttpURLConnection) new URL(mDownload.getUrl()).openConnection();
            //设置参数
            connection.setDoInput(true);
            connection.setDoOutput(false);
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // This asks for everything from the offset to the end; for example, 1000 bytes on disk
            // sends "bytes=1000-".
            connection.setRequestProperty("Range", "bytes=" + startPos + "-");
            //获取长度
            contentLength = connection.getContentLength();
            //获取输入流
            inputStream = connection.getInputStream();
            // A server that ignores Range answers 200 with the whole file, which is then written
            // from the start instead of after the bytes on disk.
            if (startPos > 0 && connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // Truncating the file and resetting the running length makes both the seek below
                // and the progress count start from 0.
                outputStream.setLength(0);
                outputStream.lastDownloadLength = 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The outer finally is not reached on this path, so the file and the connection are
            // released here.
            close(outputStream);
            if (connection != null) {
                connection.disconnect();
            }
            //网络异常
            mDownload.setState(IDownloadManager.ERROR);
            postMessage("\u7f51\u7edc\u5f02\u5e38", e);
            return mDownload;
        }
        if (mDownload.getTotalLength() == 0) {
            mDownload.setTotalLength(contentLength);//设置请求总长度
        }
        BufferedInputStream bufferedInputStream = null;
        try {
            byte[] buffer = new byte[BUFFER_SIZE];
            int len = 0;
            bufferedInputStream = new BufferedInputStream(inputStream, BUFFER_SIZE);
            //输出文件的开始地方
            outputStream.seek(outputStream.length());
            //循环读取
            while ((len = bufferedInputStream.read(buffer, 0, BUFFER_SIZE)) != -1) {
                // Each chunk already read is written before the flags are checked, so
                // downloadLength keeps matching the file size that the next resume checks.
                outputStream.write(buffer, 0, len);
                if (isCancelled()) {//需要在write之后，start到了断点位置
                    try {
                        // Only a pause reports PAUSE; a quit alone goes straight to the wait,
                        // where its interrupt ends it.
                        if (isPause) {//暂停
                            mDownload.setState(IDownloadManager.PAUSE);//暂停
                            postMessage(null, null);
                        }
                        synchronized (mLock) {
                            // The flags are checked again under the lock, so a proceed that ran
                            // after the outer check skips the wait instead of missing its notify.
                            if (isCancelled()) {
                                mLock.wait();//睡眠暂停
                            }
                        }
                        // After waking, the loop keeps reading from the same open connection.
                        mDownload.setState(IDownloadManager.DOWNLOADING);//下载中..
                        postMessage(null, null);//通知 UI 下载状态发生改变
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // quit's interrupt breaks out of the loop. An interrupt without quit falls
                        // through and reading continues.
                        if (isQuit) {
                            L.e("\u53d6\u6d88\u4e0b\u8f7d");
                            break;
                        }
                    }
                }
            }
        } catch (IOException e) {
            // A read timeout or a failed write both end here with ERROR; the finally below still
            // closes everything.
            e.printStackTrace();
            //文件读写出错
            mDownload.setState(IDownloadManager.ERROR);//文件出错
            postMessage("\u6587\u4ef6\u8bfb\u5199\u5f02\u5e38", e);
            return mDownload;
        } finally {
            //关闭流
            close(outputStream);
            close(bufferedInputStream);
            close(inputStream);
            // connection is non-null here, because a failure to open it returns before this try
            // block.
            connection.disconnect();
        }
        // Without a content length the total is -1 until the whole stream has been read.
        if (mDownload.getTotalLength() == -1 && !isCancelled()) {
            mDownload.setTotalLength(file.length());
        }
        // Reached after a quit break or if a pause is still set when the stream ends. Both are
        // recorded as STOP.
        if (isCancelled()) {//取消 || 暂停
            // State goes to STOP whether quit or pause caused the exit.
            L.e("state: \u6682\u505c" + mDownload.getState() + " isPause=" + isPause);
            mDownload.setState(IDownloadManager.STOP);
            postMessage(null, null);//告诉主线程 UI 下载状态发生改变了
        } else if (file.length() == mDownload.getTotalLength() && mDownload.getState() == IDownloadManager.DOWNLOADING) {
            //下载完成了
            mDownload.setState(IDownloadManager.FINISH);
            postMessage(null, null);
        } else if (file.length() != mDownload.getDownloadLength()) {
            // When the run neither stopped nor completed, ERROR is recorded only if the file size
            // no longer matches downloadLength; otherwise the last state is kept.
            mDownload.setState(IDownloadManager.ERROR);//文件出错
            postMessage("\u672a\u77e5\u539f\u56e0", null);
        }
        // The same Download instance is returned; run discards it.
        return mDownload;
    }

    /**
     * 关闭流
     *
     * @param closeable
     */
    private void close(Closeable closeable) {
        // Each IOException is caught here, so one failing close in a finally does not skip the
        // closes after it.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 进行下载
     *
     * @param inputStream
     * @param outputStream
     * @return 已写入的字节数，流为空时返回 -1
     * @throws IOException
     */
    private int download(InputStream inputStream, RandomAccessFile outputStream) throws IOException {
        // Reads until end of stream or until a flag is set, and stops without writing the chunk
        // already read. It closes all three streams and returns the bytes written by this call.
        if (inputStream == null || outputStream == null) {
            return -1;
        }
        byte buffer[] = new byte[BUFFER_SIZE];
        BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream, BUFFER_SIZE);
        int len = 0;
        int total = 0;
        try {
            //输出文件的开始地方
            outputStream.seek(outputStream.length());
            while ((len = bufferedInputStream.read(buffer, 0, BUFFER_SIZE)) != -1) {
                if (isCancelled()) {
                    break;
                } else {
                    //记录文件偏移量
                    outputStream.write(buffer, 0, len);
                    total += len;
                }
            }
        } finally {
            try {
                outputStream.close();
                bufferedInputStream.close();
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return total;
    }

    /**
     * 退出
     */
    public void quit() {
        // The flag is set before the interrupt, so the InterruptedException handler sees isQuit
        // and breaks out of the loop.
        isQuit = true;
        interrupt();
    }

    /**
     * 是否退出
     *
     * @return
     */
    public boolean isQuit() {
        return isQuit;
    }

    /**
     * 暂停
     */
    public void pause() {
        // Only the flag is set; it takes effect after the next chunk is written, and no lock is
        // needed.
        isPause = true;
    }

    /**
     * 是否已暂停
     *
     * @return
     */
    public boolean isPause() {
        return isPause;
    }

    /**
     * 继续下载
     */
    public void proceed() {
        // The flag is cleared before notifying, so a waiter that wakes or rechecks under mLock
        // sees no pause. Only this thread's own loop waits on the private mLock, so a single
        // notify is enough.
        isPause = false;
        synchronized (mLock) {
            mLock.notify();
        }
    }

    /**
     * 是否满足暂停或者停止
     *
     * @return
     */
    private boolean isCancelled() {
        // This is true for either flag; the two are told apart only in the PAUSE report and the
        // interrupt handler.
        return isQuit || isPause;
    }

    /**
     * 获取链接地址文件名字
     *
     * @param url
     * @return
     */
    private String getUrlFileName(String url) {
        String filename;
        // A '?' at index 0 or 1 is ignored. Without '/', lastIndexOf gives -1 and the slice starts
        // at 0, so for example "f.zip?x" gives "f.zip".
        int index = url.lastIndexOf('?');
        if (index > 1) {
            filename = url.substring(url.lastIndexOf('/') + 1, index);
        } else {
            filename = url.substring(url.lastIndexOf('/') + 1);
        }
        return filename;
    }

    /**
     * 发送消息给 UI
     *
     * @param errorMsg
     */
    private void postMessage(String errorMsg, Exception e) {
        //更新数据库
        mDownloadDB.update(mDownload);
        // The database is updated before sending. The message holds the live Download object, so
        // the UI may read values changed after the post.
        DownloadUIHandler.MessageBean messageBean = new DownloadUIHandler.MessageBean();
        messageBean.downloadInfo = mDownload;
        messageBean.errorMsg = errorMsg;
        messageBean.e = e;
        Message msg = mDownloadUIHandler.obtainMessage();
        msg.obj = messageBean;
        mDownloadUIHandler.sendMessage(msg);
    }

    /**
     * 删除已经下载的临时文件
     *
     * @param filePath
     * @return
     */
    private boolean deleteFile(String filePath) {
        // Returns true when there is no path or no file. It returns false only when the path is a
        // directory or the delete fails.
        boolean deleteSuccess = true;
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                if (file.isFile()) {
                    deleteSuccess = file.delete();
                    L.e("deleteFile:" + deleteSuccess + " path:" + filePath);
                } else deleteSuccess = false;
            }
        }
        return deleteSuccess;
    }

    /**
     * 随机读写文件, 实时监听
     */
    private final class ProgressRandomAccessFile extends RandomAccessFile {

        /**
         * Counts every byte in the file, including bytes written by earlier runs, whereas
         * curDownloadLength counts only this session.
         */
        private long lastDownloadLength; //上次已下载
        private long curDownloadLength; //当前已下载的长度
        private long lastRefreshUiTime;

        public ProgressRandomAccessFile(File file, String mode, long start) throws FileNotFoundException {
            super(file, mode);
            // Both counters start at 0, then the overall count is raised to the resume offset.
            curDownloadLength = lastDownloadLength = 0;
            lastDownloadLength = start;
            lastRefreshUiTime = System.currentTimeMillis();
        }

        @Override
        public void write(byte[] buffer, int offset, int count) throws IOException {
            super.write(buffer, offset, count);
            lastDownloadLength += count;
            curDownloadLength += count;
            mDownload.setDownloadLength(lastDownloadLength);
            // This is a fraction, 1 when complete. For example, 512 of 1024 bytes gives 0.5. A total
            // length of 0 makes the float division yield infinity or NaN.
            float progress = lastDownloadLength * 1.0F / mDownload.getTotalLength();
            mDownload.setProgress(progress);
            long curTime = System.currentTimeMillis();
            //每隔200ms以上通知一次UI
            if (curTime - lastRefreshUiTime >= 200 || progress == 1.0F) {
                // A progress of exactly 1 forces a post, so the last chunk is reported even within
                // 200 ms of the previous post.
                postMessage(null, null);
                // The time is read again after postMessage, so the time spent writing to the
                // database and posting does not count toward the next interval.
                lastRefreshUiTime = System.currentTimeMillis();
            }
        }
    }
}
