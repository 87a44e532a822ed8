/*
 * Opens a tapped video file in an external viewer by wrapping its path in a FileProvider content
 * URI.
 */
package app.clean.ui;

import android.content.Intent;

import androidx.core.content.FileProvider;

import com.daldevel.cleanuilib.RecycleViewAdapter;
import com.daldevel.cleanuilib.VideoDetailActivity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class VideoOpenListener implements RecycleViewAdapter.OnChildClickListener {
    public final VideoDetailActivity activity;

    public VideoOpenListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildClick(@org.jetbrains.annotations.NotNull ChildItem childItem) {
        Intrinsics.checkNotNullParameter(childItem, "pChildItem");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority is the package name plus a fixed suffix and has to match a provider
        // declared in the manifest. getUriForFile throws IllegalArgumentException for files
        // outside that provider's configured paths.
        intent.setDataAndType(FileProvider.getUriForFile(activity,
                activity.getPackageName() + ".cleanuilib.fileProvider",
                new File(childItem.fileInfo.getPath())), "video/*");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
