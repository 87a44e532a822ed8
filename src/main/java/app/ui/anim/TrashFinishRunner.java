/*
 * When run, tells the trash view's clean-animation listener that cleaning has finished, if one is
 * set. The listener is read at run time, so one attached after this runnable was created is still
 * used. If none is set, nothing happens.
 */
package app.ui.anim;

import com.daldevel.cleanuilib.view.CleanTrashView;

import kotlin.jvm.internal.Intrinsics;

public final class TrashFinishRunner implements Runnable {
    public final CleanTrashView cleanTrashView;

    public TrashFinishRunner(CleanTrashView cleanTrashView) {
        this.cleanTrashView = cleanTrashView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CleanTrashView.OnCleanAnimListener finishListener = cleanTrashView.onCleanAnimListener;
        if (finishListener != null) {
            Intrinsics.checkNotNull(finishListener);
            finishListener.onCleanFinished();
        }
    }
}
