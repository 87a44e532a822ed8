/*
 * Starts cleaning of the garbage the user has ticked. It gathers every selected file from the
 * per-group lists, and if there are none it shows a prompt and stays on the screen. Otherwise it
 * opens the cleaning screen with the files and their total size and closes the detail screen. In
 * both cases it then posts a clean event to the event bus.
 */
package app.clean.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.daldevel.clean.FileInfo;
import com.daldevel.cleanuilib.CleaningActivity;
import com.daldevel.cleanuilib.GarbageDetailActivity;
import com.daldevel.cleanuilib.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.strings.StringHelper;

public final class CleanAllClickListener implements View.OnClickListener {

    public final GarbageDetailActivity activity;

    /**
     * Holds one ArrayList of FileInfo for each group, and each element is cast to that type when
     * read.
     */
    public final List children;

    public CleanAllClickListener(GarbageDetailActivity activity, List list) {
        this.activity = activity;
        this.children = list;
    }

    @Override
    public final void onClick(View view) {
        ArrayList selected = new ArrayList();
        long selectedSize = 0;
        // collect the selected files of every group and add up their sizes
        for (Object list : children) {
            for (FileInfo fileInfo : (ArrayList<FileInfo>) list) {
                if (fileInfo.isSelect()) {
                    selected.add(fileInfo);
                    selectedSize += fileInfo.getSize();
                }
            }
        }
        // With nothing selected the user gets a short toast and the detail screen stays open.
        if (selected.size() <= 0) {
            Toast.makeText(activity, activity.getString(R.string.please_select_file_text), Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(activity, CleaningActivity.class);
            // The files go under "garbageList", and the total size and three false flags are
            // written into the same bundle through the string helper.
            Bundle bundle = StringHelper.newBundleWithList("garbageList", selected);
            StringHelper.putFlagsInBundle(selectedSize, bundle, "extra_garbage_size", false, "isCleanNotification", false, "isSpeed", false, "fromCleanGarbage");
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            // Closing the detail screen after launch leaves the cleaning screen in its place.
            activity.finish();
        }
        // The clean event is posted even when nothing was selected, addressed by name to
        // "CleanFragment".
        EventBus.getDefault().post(new CleanEventbusMsg(true, "CleanFragment"));
    }
}
