package app.clean.ui;

import android.content.Intent;

import androidx.core.content.FileProvider;

import com.daldevel.cleanuilib.RecycleViewAdapter;
import com.daldevel.cleanuilib.VideoDetailActivity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class VideoOpenListener implements RecycleViewAdapter.OnChildClickListener {
    public final VideoDetailActivity activity;

    public VideoOpenListener(VideoDetailActivity videoDetailActivity) {
        activity = videoDetailActivity;
    }

    @Override
    public void onChildClick(@org.jetbrains.annotations.NotNull ChildItem childItem) {
        Intrinsics.checkNotNullParameter(childItem, "pChildItem");
        Intent vIntent = new Intent("android.intent.action.VIEW");
        vIntent.setDataAndType(FileProvider.getUriForFile(activity,
		activity.getPackageName() + ".cleanuilib.fileProvider",
		new File(childItem.fileInfo.getPath())), "video/*");
        vIntent.setFlags(1);
        activity.startActivity(vIntent);
    }
}
