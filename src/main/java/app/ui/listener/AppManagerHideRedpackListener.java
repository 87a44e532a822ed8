package app.ui.listener;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.daldevel.newclean.R;
import com.daldevel.newclean.activity.AppManagerActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Close button for the red packet banner; it hides the banner without asking for a reward.
 */
public final class AppManagerHideRedpackListener implements View.OnClickListener {
    public final AppManagerActivity activity;

    public AppManagerHideRedpackListener(AppManagerActivity appManagerActivity) {
        this.activity = appManagerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppCompatActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // GONE, so the banner also gives up its layout space.
        activity.findViewById(R.id.back_redpack).setVisibility(View.GONE);
    }
}
