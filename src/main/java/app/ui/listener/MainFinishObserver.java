/*
 * Finishes the main activity when the observed value equals "finish"; any other value, null
 * included, is ignored.
 */
package app.ui.listener;

import androidx.lifecycle.Observer;

import app.clean.ui.GlobalCache;
import com.daldevel.newclean.activity.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class MainFinishObserver implements Observer {
    
    public final MainActivity activity;
    
    @Override public final void onChanged(Object value) {
        if (Intrinsics.areEqual(value, "finish")) {
            // Resets the shared LiveData so the finish signal is not delivered again, then closes
            // the activity.
            GlobalCache.liveData.postValue(null);
            activity.finish();
        }
    }
    
    public MainFinishObserver(MainActivity activity) {
        super();
        this.activity = activity;
    }
}
