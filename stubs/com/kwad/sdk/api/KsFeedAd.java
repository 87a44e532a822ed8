/* Stand-in for the Kuaishou (kwad) ad SDK, which no registry serves: a feed ad whose view is the plain
   "广告" placeholder; it reports onAdShow once the view sits in a parent, and clicks on it. */
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class KsFeedAd {
    private AdInteractionListener listener;
    private View feedView;

    KsFeedAd() {}

    public void setAdInteractionListener(AdInteractionListener listener) { this.listener = listener; }

    public View getFeedView(Context context) {
        if (feedView == null) {
            TextView view = new TextView(context);
            view.setText("广告");
            view.setBackgroundColor(0xFFE0E0E0);
            view.setTextColor(0xFF333333);
            view.setGravity(Gravity.CENTER);
            int height = Math.round(120 * context.getResources().getDisplayMetrics().density);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            view.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(); });
            feedView = view;
        }
        View view = feedView;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (view.getParent() != null && listener != null) listener.onAdShow();
        });
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
