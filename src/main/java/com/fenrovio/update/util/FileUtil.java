package com.fenrovio.update.util;

import android.text.TextUtils;

import java.io.File;

public final class FileUtil {

    private FileUtil() {
    }

    /**
     * An empty path or a missing file counts as deleted; a directory is left and gives false.
     */
    public static boolean deleteFile(String path) {
        // A null path is treated like an empty one.
        if (TextUtils.isEmpty(path)) {
            return true;
        }
        File file = new File(path);
        // && binds tighter: the result is !exists || (isFile && delete).
        return !file.exists() || file.isFile() && file.delete();
    }
}
