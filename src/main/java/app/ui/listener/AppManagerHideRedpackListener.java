/*
 * Click handler that hides the back_redpack view of the app manager screen. Unlike
 * AppManagerRewardListener, it does not start a reward video afterwards.
 */
package app.ui.listener;

import android.view.View;

import com.daldevel.newclean.R;
import com.daldevel.newclean.activity.AppManagerActivity;

public final class AppManagerHideRedpackListener implements View.OnClickListener {
    public final AppManagerActivity activity;

    public AppManagerHideRedpackListener(AppManagerActivity appManagerActivity) {
        this.activity = appManagerActivity;
    }

    /**
     * The view must exist in the activity's layout. Otherwise findViewById returns null and
     * setVisibility throws.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // GONE, so the banner also gives up its layout space.
        activity.findViewById(R.id.back_redpack).setVisibility(View.GONE);
    }
}
