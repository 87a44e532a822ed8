package com.tencent.mm.opensdk.modelmsg;

/** Stand-in for the WeChat open SDK's shared message. */
public final class WXMediaMessage {
    public final WXImageObject mediaObject;

    public WXMediaMessage(WXImageObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
