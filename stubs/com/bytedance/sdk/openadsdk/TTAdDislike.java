/* Stand-in for the Pangle (ByteDance) ad SDK, which no registry serves: holds the dislike callback type;
   the stand-in never shows a dislike dialog. */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);

        void onCancel();

        void onShow();
    }
}
