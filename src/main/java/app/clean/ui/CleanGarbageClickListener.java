/*
 * Gathers every file marked selected in the detail activity's full list and sums their sizes. If
 * none are chosen it shows a warning. Otherwise it hands the list and total to the cleaning screen
 * and closes the detail screen. In both cases it then posts an event on the default EventBus.
 */
package app.clean.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.daldevel.clean.FileInfo;
import com.daldevel.cleanuilib.CleaningActivity;
import com.daldevel.cleanuilib.R;
import com.daldevel.cleanuilib.TrashDetailActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public final class CleanGarbageClickListener implements View.OnClickListener {
    public final TrashDetailActivity activity;

    public CleanGarbageClickListener(TrashDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Declared as ArrayList, which is Serializable, so it can go into the bundle through
        // putSerializable.
        ArrayList<FileInfo> selected = new ArrayList<>();
        long selectedSize = 0L;
        for(FileInfo fileInfo : activity.allFiles) {
            if (fileInfo.isSelect()) {
                selected.add(fileInfo);
                selectedSize += fileInfo.getSize();
            }
        }

        // An empty selection shows a toast and starts nothing, and the activity stays open.
        if (selected.size() <= 0) {
            Toast.makeText(activity, activity.getString(R.string.please_select_file_text), Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(activity, CleaningActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("garbageList", selected);
            bundle.putLong("extra_garbage_size", selectedSize);
            bundle.putBoolean("isCleanNotification", false);
            bundle.putBoolean("isSpeed", false);
            bundle.putBoolean("fromCleanGarbage", false);
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            activity.finish();
        }

        // Posted after either branch, including the empty-selection toast.
        EventBus.getDefault().post(new CleanEventbusMsg(true, "CleanFragment"));
     }
}
