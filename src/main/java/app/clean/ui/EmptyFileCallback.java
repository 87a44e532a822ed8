/*
 * Implements the file callback with empty bodies, so deletion and finish events are accepted and
 * dropped, apart from a null check on the deleted file.
 */
package app.clean.ui;

import com.daldevel.clean.FileInfo;

import org.jetbrains.annotations.NotNull;

import app.clean.scan.FileCallback;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyFileCallback implements FileCallback {

    @Override
    public void onFileDeleted(@NotNull FileInfo file) {
        Intrinsics.checkNotNullParameter(file, "file");
    }

    @Override
    public void onFinished() {
    }
}
