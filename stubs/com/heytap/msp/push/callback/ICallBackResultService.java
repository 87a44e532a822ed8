package com.heytap.msp.push.callback;

/** Stand-in for HeyTap (OPPO) push's result callback (see com.heytap.msp.push.HeytapPushManager): code 0 = done. */
public interface ICallBackResultService {
    void onRegister(int code, String registerId);

    void onUnRegister(int code);

    void onGetPushStatus(int code, int status);

    void onSetPushTime(int code, String pushTime);

    void onGetNotificationStatus(int code, int status);
}
