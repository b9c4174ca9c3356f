/*
 * Writes bitmaps to JPEG files in app storage and reads whole files into Base64 text.
 */
package com.milavo.nstlines.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * 保存为 JPEG 文件，name 为空时自动生成；失败返回 null
     */
    public static File saveAsFile(Context context, Bitmap bitmap, String name) {
        // A given name lands in the cache directory and overwrites any file with that name; an
        // empty name gets a new file from FileUtils.
        File file = TextUtils.isEmpty(name) ? FileUtils.createTempPhotoFile(context)
                : new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 of 100; a false return from compress also yields null.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out) ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 文件内容的 Base64（不换行）；读取失败返回 null
     */
    public static String getImageFileBase64Str(File file) {
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            // The buffer is sized to the whole file and readFully fills it, so the file must fit
            // in one int-sized array.
            byte[] bytes = new byte[(int) file.length()];
            in.readFully(bytes);
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        }
    }
}
