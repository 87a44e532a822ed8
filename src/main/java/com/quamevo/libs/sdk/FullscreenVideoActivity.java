/*
 * Screen that hosts the full-screen video fragment: each time it is created it sets its layout and
 * replaces whatever fills the container, including a fragment restored after recreation, with a
 * new TtFullScreenVideoFragment.
 */
package com.quamevo.libs.sdk;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quamevo.libs.api.R;
import com.quamevo.libs.sdk.tt.TtFullScreenVideoFragment;

import org.jetbrains.annotations.Nullable;

public final class FullscreenVideoActivity extends AppCompatActivity {
    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.libs_sdk_activity_fullscreen_video);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new TtFullScreenVideoFragment()).commitAllowingStateLoss();
    }
}
