// Stand-in for Umeng Push (com.umeng.message 2.x/3.x), written from the app's calls.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/** Click and dismiss statistics; nothing is reported, so both are no-ops. */
public class UTrack {
    private static final UTrack INSTANCE = new UTrack();

    public static UTrack getInstance(Context context) {
        return INSTANCE;
    }

    public void trackMsgClick(UMessage msg) {
    }

    public void trackMsgDismissed(UMessage msg) {
    }
}
