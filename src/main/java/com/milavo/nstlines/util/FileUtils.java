/*
 * Chooses the directory for photo files and names the files inside it.
 */
package com.milavo.nstlines.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    private static File photoDir(Context context) {
        // The external pictures directory can be null when shared storage is unavailable, and
        // internal files take its place.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return dir;
    }

    /**
     * 拍照输出文件，每次返回同一路径
     */
    public static File createTakePhotoFile(Context context) {
        return new File(photoDir(context), "take_photo.jpg");
    }

    /**
     * 裁剪输出文件，每次新建
     */
    public static File createTempPhotoFile(Context context) {
        File dir = photoDir(context);
        try {
            return File.createTempFile("crop_", ".jpg", dir);
        } catch (IOException e) {
            // If createTempFile fails, a name stamped with the time in the same directory is
            // returned without creating the file.
            return new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        }
    }
}
