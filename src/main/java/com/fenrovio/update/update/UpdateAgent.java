/*
 * Checks for a newer app version and offers it to the user. check reads the installed version and
 * starts request, which POSTs it from a new thread and posts the parsed answer back to the main
 * thread; there the result either goes to an UpdateListener or, if none is set, decides whether to
 * show the dialog. The dialog's Update button starts the APK download through DownloadManager2,
 * while Ignore stores the version code in preferences so later plain checks skip it. The static
 * settings are read when each check or dialog begins.
 */
package com.fenrovio.update.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.fenrovio.update.callback.DataListener;
import com.fenrovio.update.callback.Result;
import com.fenrovio.update.download2.DownloadManager2;
import com.fenrovio.update.util.GsonWrapper;
import com.fenrovio.update.util.L;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 应用更新: checks the latest version at the check url and offers it in a dialog. The settings are
 * static and stay until clearConfig.
 */
public class UpdateAgent {

    /**
     * Applies to both connect and read, in milliseconds.
     */
    private static final int TIMEOUT = 5000;
    private static final String KEY_IGNORE = "ignore_version_code";
    /**
     * Posts request results back to the main thread, where the dialog is built.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * Must be set before update; a null url fails inside the worker and arrives as an error with
     * code -1.
     */
    private static String sCheckUrl;
    private static DialogButtonListener sDialogListener;
    private static UpdateListener sUpdateListener;

    public static void clearConfig() {
        sCheckUrl = null;
        sDialogListener = null;
        sUpdateListener = null;
    }

    public static void setCheckUrl(String checkUrl) {
        sCheckUrl = checkUrl;
    }

    public static void setDialogListener(DialogButtonListener listener) {
        sDialogListener = listener;
    }

    public static void setUpdateListener(UpdateListener listener) {
        sUpdateListener = listener;
    }

    /**
     * Checks in the background; an UpdateListener gets the result, otherwise a newer version that
     * was not ignored is shown in the dialog.
     */
    public static void update(Context context) {
        check(context, false);
    }

    /**
     * Like update, but a version ignored earlier is offered again.
     */
    public static void updateForce(Context context) {
        check(context, true);
    }

    private static void check(final Context context, final boolean force) {
        // Read once here, so a later setUpdateListener or clearConfig does not change where this
        // check reports.
        final UpdateListener listener = sUpdateListener;
        final PackageInfo pi;
        try {
            pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the app's own package fails only in exceptional cases, and then the check
            // stops with an unchecked exception on the caller's thread.
            throw new IllegalStateException(e);
        }
        // The form carries the installed version, for example
        // versionCode=12&versionName=1.2.0&deviceType=0.
        request(sCheckUrl, "versionCode=" + pi.versionCode + "&versionName=" + pi.versionName + "&deviceType=0",
                new DataListener<UpdateInfo>() {
                    @Override
                    public void onSuccess(UpdateInfo info) {
                        // A null info counts as not newer. Example: installed 12, server 13 gives
                        // newer; server 12 does not.
                        boolean newer = info != null && info.versionCode > pi.versionCode;
                        // With an UpdateListener set, no dialog is shown and the ignored version
                        // is not consulted.
                        if (listener != null) {
                            listener.onUpdateReturned(newer ? UpdateStatus.Yes : UpdateStatus.No, info);
                        } else if (newer && (force || info.force
                                || info.versionCode != prefs(context).getInt(KEY_IGNORE, 0))) {
                            // Reached when the server version differs from the stored ignored
                            // code, or when updateForce or info.force applies. Example: ignored
                            // 13, server 13 shows nothing from update but a dialog from
                            // updateForce.
                            showUpdateDialog(context, info);
                        }
                    }

                    @Override
                    public void onError(Result result) {
                        L.e("check update failed: " + result.code + " " + result.msg);
                        if (listener != null) {
                            // Every failure, including a server code other than 10000, reaches the
                            // listener as Timeout, with null info.
                            listener.onUpdateReturned(UpdateStatus.Timeout, null);
                        }
                    }
                });
    }

    /**
     * POSTs the form on a worker thread and reports the envelope's result on the main thread.
     */
    private static void request(final String url, final String form, final DataListener<UpdateInfo> listener) {
        // A new plain thread for each check; nothing limits how many run at once.
        new Thread() {
            @Override
            public void run() {
                UpdateInfo info = null;
                Result error = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(TIMEOUT);
                    conn.setReadTimeout(TIMEOUT);
                    // setDoOutput makes HttpURLConnection send a POST instead of a GET.
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = conn.getOutputStream();
                    out.write(form.getBytes("UTF-8"));
                    out.close();
                    // getInputStream throws for HTTP status 400 and above, so those responses end
                    // in the catch.
                    Reader reader = new InputStreamReader(conn.getInputStream(), "UTF-8");
                    JsonObject json = GsonWrapper.gson.fromJson(reader, JsonObject.class);
                    reader.close();
                    conn.disconnect();
                    // A missing code field or a body that is not a JSON object throws here and
                    // becomes code -1.
                    int code = json.get("code").getAsInt();
                    // 10000 is taken as success; only then is the result member parsed into
                    // UpdateInfo.
                    if (code == 10000) {
                        info = GsonWrapper.gson.fromJson(json.get("result"), UpdateInfo.class);
                    } else {
                        // String.valueOf of a JsonElement gives its JSON text, so a string msg
                        // keeps its quotes and a missing msg becomes "null".
                        error = new Result(code, String.valueOf(json.get("msg")));
                    }
                } catch (Exception e) {
                    // Any exception lands here, for example a read that waits past 5000 ms.
                    error = new Result(-1, e.toString());
                }
                final UpdateInfo data = info;
                final Result result = error;
                sHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            listener.onSuccess(data);
                        } else {
                            listener.onError(result);
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Buttons report UpdateStatus.Update / Ignore / NotNow to the DialogButtonListener; a forced
     * update cannot be ignored or cancelled.
     */
    public static void showUpdateDialog(final Context context, final UpdateInfo info) {
        // A finishing Activity cannot show a dialog, so the offer is dropped without a callback.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        final DialogButtonListener listener = sDialogListener;
        DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Positive maps to Update, neutral to Ignore, and the negative button or any other
                // value to NotNow.
                int status = which == DialogInterface.BUTTON_POSITIVE ? UpdateStatus.Update
                        : which == DialogInterface.BUTTON_NEUTRAL ? UpdateStatus.Ignore : UpdateStatus.NotNow;
                if (status == UpdateStatus.Update) {
                    DownloadManager2.getInstance(context).downloadFileFromUrl(info.apkUrl);
                } else if (status == UpdateStatus.Ignore) {
                    // Stores only this versionCode, so a later, higher version no longer matches
                    // and is offered again.
                    prefs(context).edit().putInt(KEY_IGNORE, info.versionCode).apply();
                }
                // Called after the button's own action has run.
                if (listener != null) {
                    listener.onClick(info, status);
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + info.versionName)
                .setMessage(info.updateLog)
                .setCancelable(!info.force)
                .setPositiveButton("立即更新", onClick)
                .setNegativeButton("以后再说", onClick);
        // A forced update lacks this button and cannot be dismissed by back or an outside tap, but
        // Not now still closes it.
        if (!info.force) {
            builder.setNeutralButton("忽略此版本", onClick);
        }
        builder.show();
    }

    /**
     * Folder of downloaded APKs, created if missing; it lies where the package installer can read it.
     */
    public static File getDownloadDir(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable; the internal files
        // directory is used instead.
        File dir = context.getExternalFilesDir("update");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "update");
        }
        // mkdirs also returns false when the directory already exists, so its result is not
        // checked.
        dir.mkdirs();
        return dir;
    }

    private static SharedPreferences prefs(Context context) {
        // The only key this class writes is the ignored version code.
        return context.getSharedPreferences("update_agent", Context.MODE_PRIVATE);
    }
}
