/*
 * Receives progress and the final result of an image scan for the image detail activity. Each
 * found file raises the activity's running total, and the size label is updated no more than every
 * 50 ms. The result map, keyed by group title, becomes GroupItem rows with ChildItem children and
 * fills the activity's image list and selected-size total. It is then bound to a four-column grid
 * adapter whose checkbox and child clicks go to the activity's listeners. With a zero total it
 * instead schedules a runnable after 1.5 seconds.
 */
package app.clean.ui;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldevel.clean.FileInfo;
import com.daldevel.cleanuilib.ImageDetailActivity;
import com.daldevel.cleanuilib.R;
import com.daldevel.cleanuilib.RecycleViewAdapter;
import com.daldevel.cleanuilib.FileGridSpanLookup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.clean.scan.FileScanCallback;
import kotlin.jvm.internal.Intrinsics;

public final class ImageScanCallback implements FileScanCallback {
    public final ImageDetailActivity activity;

    public ImageScanCallback(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileFound(@org.jetbrains.annotations.NotNull FileInfo fileInfo) {
        Intrinsics.checkNotNullParameter(fileInfo, "");
        activity.totalSize = fileInfo.getSize() + activity.totalSize;

        long now = System.currentTimeMillis();
        // Refresh the size label at most every 50 ms
        if (now - activity.lastRefreshTime >= 50) {
            // The label stays unchanged while nothing has been counted, but the refresh time still
            // advances, so the next update waits another 50 ms.
            if (activity.totalSize > 0) {
                activity.findViewById(R.id.cleanuilib_image_detail_icon).setVisibility(View.GONE);
                ((TextView) activity.findViewById(R.id.cleanuilib_image_detail_size)).setText(FileSizeFormatter.formatSize(activity.totalSize));
            }
            activity.lastRefreshTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onResult(@org.jetbrains.annotations.NotNull HashMap<String, ArrayList<FileInfo>> map) {
        Intrinsics.checkNotNullParameter(map, "map");

        Iterator<String> it = map.keySet().iterator();
        ArrayList<GroupItem> data = new ArrayList<>();
        int imageId = 0;
        while (it.hasNext()) {
            String title = it.next();
            ArrayList<FileInfo> list = map.get(title);
            GroupItem group = new GroupItem(title);
            // The group whose title equals the photos string starts unselected; every other group
            // starts selected.
            if (Intrinsics.areEqual(this.activity.getString
                (R.string.cleanlib_photos_file), title)) {
                group.selected = false;
            }
            this.activity.images.addAll(list);
            int count = list.size();
            for (int i = 0; i < count; i++) {
                FileInfo fileInfo = list.get(i);
                // Each file takes its group's flag, so cleanSize counts only files in selected
                // groups.
                fileInfo.setSelect(group.selected);
                group.addSubItem(new ChildItem(fileInfo, imageId, View.GONE, 2));
                if (fileInfo.isSelect()) {
                    this.activity.cleanSize += fileInfo.getSize();
                }
            }
            data.add(group);
            // The id advances by the group's file count plus one. For example, a first group of 3
            // files gives 0 to its children and leaves 4 for the next group. All children in one
            // group share the same value.
            imageId += list.size() + 1;
        }
        TextView cleanButton = (TextView) this.activity.findViewById(R.id.cleanuilib_image_detail_button);
        this.activity.setSizeText(cleanButton, this.activity.cleanSize);
        if (this.activity.totalSize > 0) {
            this.activity.findViewById(R.id.cleanuilib_image_detail_icon).setVisibility(View.GONE);
            ((TextView) this.activity.findViewById(R.id.cleanuilib_image_detail_size)).setText(FileSizeFormatter.formatSize(this.activity.totalSize));
        } else {
            // Posted after 1500 ms on a Handler bound to the current thread's looper, and only
            // when nothing was counted.
            new Handler().postDelayed(new ImageResultRunnable(this.activity), 1500L);
        }
        final RecycleViewAdapter adapter = new RecycleViewAdapter(data, this.activity);
        ((RecyclerView) this.activity.findViewById(R.id.cleanuilib_image_detail_rv)).setAdapter(adapter);
        final GridLayoutManager manager = new GridLayoutManager(this.activity, 4);
        manager.setSpanSizeLookup(new FileGridSpanLookup(adapter, manager));
        ((RecyclerView) this.activity.findViewById(R.id.cleanuilib_image_detail_rv)).setLayoutManager(manager);
        adapter.setOnCheckboxClickListener(new ImageSelectionListener(this.activity));
        adapter.childClickListener = new ImageItemClickListener(this.activity);
    }
}
