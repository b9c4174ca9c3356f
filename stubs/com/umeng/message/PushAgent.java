// Stand-in for Umeng Push (com.umeng.message 2.x/3.x), written from the app's calls.
package com.umeng.message;

import android.content.Context;

/** Keeps the handlers set on it; whoever delivers a message passes it to their handleMessage. */
public class PushAgent {
    private static PushAgent sInstance;
    private final Context mContext;
    private UHandler mNotificationClickHandler;
    private UHandler mMessageHandler;

    private PushAgent(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent(context);
        }
        return sInstance;
    }

    public void onAppStart() {
    }

    /**
     * Answers at once; Umeng's registers online and calls back later.
     */
    public void enable(IUmengRegisterCallback callback) {
        callback.onRegistered(UmengRegistrar.getRegistrationId(mContext));
    }

    public void setNotificationClickHandler(UHandler handler) {
        mNotificationClickHandler = handler;
    }

    public UHandler getNotificationClickHandler() {
        return mNotificationClickHandler;
    }

    public void setMessageHandler(UHandler handler) {
        mMessageHandler = handler;
    }

    public UHandler getMessageHandler() {
        return mMessageHandler;
    }
}
