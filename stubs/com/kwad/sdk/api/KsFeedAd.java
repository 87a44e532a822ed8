/* Stand-in for the Kuaishou (kwad) ad SDK, which no registry serves: a feed ad whose view is the plain
   "广告" placeholder; it reports onAdShow once the view sits in a parent, and clicks on it. */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import standin.StandIn;

public final class KsFeedAd {
    private AdInteractionListener listener;
    private View feedView;

    KsFeedAd() {}

    public void setAdInteractionListener(AdInteractionListener listener) { this.listener = listener; }

    public View getFeedView(Context context) {
        if (feedView == null) {
            View view = StandIn.placeholder(context, false);
            view.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(); });
            feedView = view;
        }
        View view = feedView;
        StandIn.whenPlaced(view, () -> { if (listener != null) listener.onAdShow(); });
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
