/*
 * Collects the selected files from every list in the scan screen's file map into that screen's
 * fileList and sums their sizes. It then launches the cleaning screen with the list and total and
 * finishes the scan screen. If the summed size is zero it shows a toast instead.
 */
package app.clean.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.strings.StringHelper;

import com.daldevel.clean.FileInfo;
import com.daldevel.cleanuilib.CleaningActivity;
import com.daldevel.cleanuilib.R;
import com.daldevel.cleanuilib.VideoScanActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class VideoScanCleanClickListener implements View.OnClickListener {
    public final VideoScanActivity activity;

    public VideoScanCleanClickListener(VideoScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        long garbageSize = 0;
        Iterable keys = activity.fileMap.keySet();
        Iterator keyIt = keys.iterator();
        while (keyIt.hasNext()) {
            ArrayList fileInfos = (ArrayList) activity.fileMap.get((String) keyIt.next());
            // A key whose list is null is skipped.
            if (fileInfos != null)
                for (Object objFileInfo : (Iterable) fileInfos) {
                    if (((FileInfo) objFileInfo).isSelect()) {
                        // Appends to the activity's existing fileList rather than a fresh list, so
                        // whatever that list already held is sent as well.
                        activity.fileList.add((FileInfo) objFileInfo);
                        garbageSize += ((FileInfo) objFileInfo).getSize();
                    }
                }
        }
        // The test is on the summed size, not the count, so a selection made only of zero-byte
        // files still ends in the toast.
        if (garbageSize > 0) {
            ArrayList garbageList = activity.fileList;
            Intent intent = new Intent(activity, CleaningActivity.class);
            Bundle bundle = StringHelper.newBundleWithList("garbageList", garbageList);
            StringHelper.putFlagsInBundle(garbageSize, bundle, "extra_garbage_size", false, "isCleanNotification", false, "isSpeed", false, "fromCleanGarbage");
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            activity.finish();
            return;
        }
        Toast.makeText(activity, R.string.please_select_file_text, Toast.LENGTH_SHORT).show();
    }
}
