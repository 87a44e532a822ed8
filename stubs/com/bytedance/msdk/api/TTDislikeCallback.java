/* Stand-in for the GroMore (ByteDance mediation) ad SDK, which no registry serves: dislike callback; the
   stand-in never shows a dislike dialog. */
package com.bytedance.msdk.api;

public interface TTDislikeCallback {
    void onSelected(int position, String value);

    void onCancel();

    void onRefuse();

    void onShow();
}
