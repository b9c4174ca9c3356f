// Stand-in for Umeng Push (com.umeng.message 2.x/3.x), written from the app's calls.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onRegistered(String registrationId);
}
