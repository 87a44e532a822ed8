/*
 * Container fragment that inflates its layout and, once its view exists, puts a
 * FullscreenVideoScreen child into R.id.container through its child fragment manager. It then
 * relays hidden changes, pause, resume and visibility hints to that child by calling the child's
 * methods directly. These calls come on top of the lifecycle events the fragment manager delivers
 * to the child itself.
 */
package com.quamevo.libs.sdk.tt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quamevo.libs.api.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TtFullScreenVideoFragment extends Fragment {
    /**
     * Assigned once at construction and never reassigned in this class, so the null checks below
     * throw UninitializedPropertyAccessException only if that changes.
     */
    private Fragment mFragmentScreen = new FullscreenVideoScreen();

    @Override
    @Nullable
    public final View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.libs_sdk_fragment_fullscreen_video, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        // Only delegates to super, and the child fragment is left to the child fragment manager.
        super.onDestroyView();
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Fragment fragment = this.mFragmentScreen;
        if (fragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFragmentScreen");
            throw null;
        }
        fragment.onHiddenChanged(hidden);
    }

    @Override
    public final void onPause() {
        super.onPause();
        Fragment fragment = this.mFragmentScreen;
        if (fragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFragmentScreen");
            throw null;
        }
        fragment.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Fragment fragment = this.mFragmentScreen;
        if (fragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFragmentScreen");
            throw null;
        }
        fragment.onResume();
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Fragment fragment = this.mFragmentScreen;
        if (fragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFragmentScreen");
            throw null;
        }
        // commitAllowingStateLoss does not throw if state was already saved, but the transaction
        // is lost if the activity is later restored from that state.
        transaction.replace(R.id.container, fragment).commitAllowingStateLoss();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Fragment fragment = this.mFragmentScreen;
        if (fragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFragmentScreen");
            throw null;
        }
        fragment.setUserVisibleHint(isVisibleToUser);
    }
}
