/*
 * Holds one image slot for upload: a default icon id to show before an image exists, a display
 * name, the remote url, the local file and the upload state. It is Serializable, and each field
 * type it uses (int, String, File) can be serialized too, so the whole item can travel as one
 * object.
 */
package com.milavo.nstlines.Bean;

import java.io.File;
import java.io.Serializable;

/**
 * 上传图片项，state: 2上传中 3上传成功 4上传失败
 */
public class UploadInfo implements Serializable {

    private int id;
    private int defaultIconId;
    private String name;
    private String url;
    private File localFilePath;
    /**
     * Reads as 0 until setState is called, and 0 is not one of the three listed states, so an
     * untouched item matches none of them.
     */
    private int state;

    public void setId(int id) {
        this.id = id;
    }

    public int getDefaultIconId() {
        return defaultIconId;
    }

    public void setDefaultIconId(int defaultIconId) {
        this.defaultIconId = defaultIconId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public File getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(File localFilePath) {
        this.localFilePath = localFilePath;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
