/*
 * Gathers every selected file from the video groups in the given list, sums their sizes, and
 * starts the cleaning screen with that list and total. It then finishes the detail screen and
 * posts a clean message on the default EventBus. With nothing selected it only shows a toast.
 */
package app.clean.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.strings.StringHelper;

import com.daldevel.cleanuilib.CleaningActivity;
import com.daldevel.cleanuilib.R;
import com.daldevel.cleanuilib.VideoDetailActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class VideoCleanClickListener implements View.OnClickListener {
    public final ArrayList items;

    public final VideoDetailActivity activity;

    public VideoCleanClickListener(ArrayList items, VideoDetailActivity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ArrayList garbageList = new ArrayList();
        long garbageSize = 0;
        Iterator vDataItemIt = items.iterator();
        while (vDataItemIt.hasNext()) {
            Object vDataItem = vDataItemIt.next();
            // Only GroupItem entries are searched and other entries are skipped; selection is read
            // from each child's file info, not from the group.
            if (vDataItem instanceof GroupItem) {
                Iterable vChildItems = ((GroupItem) vDataItem).getSubItems();
                Iterator childIt = vChildItems.iterator();
                while (childIt.hasNext()) {
                    ChildItem child = (ChildItem) childIt.next();
                    if (child.fileInfo.isSelect()) {
                        garbageList.add(child.fileInfo);
                        // Sizes add up as a long, e.g. two selected files of 1500 and 2500 bytes
                        // give 4000.
                        garbageSize += child.fileInfo.getSize();
                    }
                }
            }
        }
        if (garbageList.size() > 0) {
            Intent intent = new Intent(activity, CleaningActivity.class);
            Bundle bundle = StringHelper.newBundleWithList("garbageList", garbageList);
            // Passes the total under extra_garbage_size, and the three flag names each with false,
            // to be written into the same bundle.
            StringHelper.putFlagsInBundle(garbageSize, bundle, "extra_garbage_size", false, "isCleanNotification", false, "isSpeed", false, "fromCleanGarbage");
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            activity.finish();
            // The message carries true and the string VideoScanActivity for any subscriber on the
            // default bus, and is posted only on the path that started cleaning.
            org.greenrobot.eventbus.EventBus.getDefault().post(new CleanEventbusMsg(true, "VideoScanActivity"));
            return;
        }
        Toast.makeText(activity, R.string.please_select_file_text, Toast.LENGTH_SHORT).show();
    }
}
