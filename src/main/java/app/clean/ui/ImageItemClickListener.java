/*
 * Opens a clicked image in any app that views images, by turning the child item's file path into a
 * content URI through the app's FileProvider and launching a view intent. Any failure on the way
 * is caught and only printed, so a click that cannot be served does nothing visible.
 */
package app.clean.ui;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.daldevel.cleanuilib.ImageDetailActivity;
import com.daldevel.cleanuilib.RecycleViewAdapter;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public final class ImageItemClickListener implements RecycleViewAdapter.OnChildClickListener {
    public final ImageDetailActivity activity;

    public ImageItemClickListener(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildClick(@NotNull ChildItem pChildItem) {
        try {
            File pathFile = new File(pChildItem.fileInfo.getPath());
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // The authority is the package name plus a fixed suffix and has to match a provider
            // declared for this app; if it does not, or the file lies outside the provider's
            // roots, the call throws and the catch below takes over.
            Uri fileUri = FileProvider.getUriForFile(
                    activity,
                    activity.getPackageName() + ".cleanuilib.fileProvider", pathFile);
            intent.setDataAndType(fileUri, "image/*");
            // Grants the receiving app read access to this one URI; without it the viewer could
            // not open the file.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
