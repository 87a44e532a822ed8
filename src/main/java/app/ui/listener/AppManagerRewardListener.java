/*
 * Reward click handler on the app manager screen. It hides the back_redpack view first, then asks
 * the activity to play its reward video. The banner is gone whether or not the video plays.
 */
package app.ui.listener;

import android.view.View;

import com.daldevel.newclean.R;
import com.daldevel.newclean.activity.AppManagerActivity;

public final class AppManagerRewardListener implements View.OnClickListener {
    public final AppManagerActivity activity;

    public AppManagerRewardListener(AppManagerActivity appManagerActivity) {
        this.activity = appManagerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity.findViewById(R.id.back_redpack).setVisibility(View.GONE);
        activity.watchRewardVideo();
    }
}
