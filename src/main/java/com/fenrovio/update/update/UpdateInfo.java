package com.fenrovio.update.update;

import com.google.gson.annotations.SerializedName;

/**
 * Latest version as answered by the check url (the result of its {code, msg, result} envelope).
 */
public class UpdateInfo {

    /**
     * Either key sets the flag. If both are missing, it stays false.
     */
    @SerializedName(value = "force", alternate = {"isForce"})
    boolean force;
    /**
     * If absent, this stays 0 and is never newer than a positive installed code.
     */
    int versionCode;
    String versionName;
    String updateLog;
    String apkUrl;

    public boolean isForce() {
        return force;
    }
}
