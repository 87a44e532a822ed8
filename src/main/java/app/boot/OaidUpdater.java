/*
 * Receives the oaid string from the helper's update callback and stores it on the shared BaseApp
 * instance. The application passed to the constructor is not kept.
 */
package app.boot;

import android.app.Application;

import com.daldevel.commonlib.BaseApp;
import com.daldevel.commonlib.OAIDHelper;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class OaidUpdater implements OAIDHelper.AppIdsUpdater {
    public OaidUpdater(Application application) {
    }

    @Override // com.daldevel.commonlib.OAIDHelper.AppIdsUpdater
    public void onIdsAvalid(@NotNull String oaid) {
        Intrinsics.checkNotNullParameter(oaid, "oaid");
        // The string is checked for null first, so only a non-null value is stored.
        BaseApp.getInstance().setOAID(oaid);
    }
}
