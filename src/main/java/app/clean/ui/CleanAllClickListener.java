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
import kotlin.jvm.internal.Intrinsics;

public final class CleanAllClickListener implements View.OnClickListener {

    public final GarbageDetailActivity activity;

    public final List children;

    public CleanAllClickListener(GarbageDetailActivity activity, List list) {
        this.activity = activity;
        this.children = list;
    }

    @Override
    public final void onClick(View view) {
        GarbageDetailActivity garbageDetailActivity = this.activity;
        Iterable iterable = this.children;
        int i = GarbageDetailActivity.defaultCount;
        Intrinsics.checkNotNullParameter(garbageDetailActivity, "this$0");
        Intrinsics.checkNotNullParameter(iterable, "$children");
        ArrayList arrayList = new ArrayList();
        long j = 0;
        // collect the selected files of every group and add up their sizes
        for (Object list : iterable) {
            for (FileInfo fileInfo : (ArrayList<FileInfo>) list) {
                if (fileInfo.isSelect()) {
                    arrayList.add(fileInfo);
                    j += fileInfo.getSize();
                }
            }
        }
        // With nothing selected a toast is shown and the screen stays open.
        if (arrayList.size() <= 0) {
            Toast.makeText(garbageDetailActivity, garbageDetailActivity.getString(R.string.please_select_file_text), 0).show();
        } else {
            Intrinsics.checkNotNullParameter(garbageDetailActivity, "context");
            Intrinsics.checkNotNullParameter(arrayList, "garbageList");
            Intent intent = new Intent(garbageDetailActivity, CleaningActivity.class);
            GlobalCache globalCache = GlobalCache.INSTANCE;
            Bundle bundle = StringHelper.newBundleWithList("garbageList", arrayList);
            StringHelper.putFlagsInBundle(j, bundle, "extra_garbage_size", false, "isCleanNotification", false, "isSpeed", false, "fromCleanGarbage");
            intent.putExtras(bundle);
            // 268435456 is FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(268435456);
            garbageDetailActivity.startActivity(intent);
            garbageDetailActivity.finish();
        }
        // Posted whether or not anything was selected, so CleanFragment is told even after the
        // toast path.
        EventBus.getDefault().post(new CleanEventbusMsg(true, "CleanFragment"));
    }
}
