package com.xiaomi.mipush.sdk;

/** Stand-in for a MiPush message (see {@link MiPushClient}, which pushes none). */
public class MiPushMessage {
    private String content;
    private String topic;
    private String alias;
    private String userAccount;

    public String getContent() {
        return content;
    }

    public String getTopic() {
        return topic;
    }

    public String getAlias() {
        return alias;
    }

    public String getUserAccount() {
        return userAccount;
    }
}
