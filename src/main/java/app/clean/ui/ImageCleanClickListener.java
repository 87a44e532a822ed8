package app.clean.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.daldevel.clean.FileInfo;
import com.daldevel.cleanuilib.CleaningActivity;
import com.daldevel.cleanuilib.ImageDetailActivity;
import com.daldevel.cleanuilib.R;

import java.util.ArrayList;
import java.util.Iterator;

import app.strings.StringHelper;
import kotlin.jvm.internal.Intrinsics;

public final class ImageCleanClickListener implements View.OnClickListener {

    public final ImageDetailActivity activity;

    public ImageCleanClickListener(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ImageDetailActivity imageDetailActivity = this.activity;
        int i = ImageDetailActivity.defaultCount;
        Intrinsics.checkNotNullParameter(imageDetailActivity, "this$0");
        ArrayList arrayList = new ArrayList();
        long j = 0;
        Iterator it = imageDetailActivity.images.iterator();
        while (it.hasNext()) {
            FileInfo fileInfo = (FileInfo) it.next();
            if (fileInfo.isSelect()) {
                arrayList.add(fileInfo);
                // The size total counts selected images only.
                j += fileInfo.getSize();
            }
        }
        // When no image is selected a toast is shown and the activity is not finished.
        if (arrayList.size() <= 0) {
            Toast.makeText(imageDetailActivity, imageDetailActivity.getString(R.string.please_select_file_text), 0).show();
        } else {
            Intrinsics.checkNotNullParameter(imageDetailActivity, "context");
            Intrinsics.checkNotNullParameter(arrayList, "garbageList");
            Intent intent = new Intent(imageDetailActivity, CleaningActivity.class);
            GlobalCache globalCache = GlobalCache.INSTANCE;
            Bundle bundle = StringHelper.newBundleWithList("garbageList", arrayList);
            StringHelper.putFlagsInBundle(j, bundle, "extra_garbage_size", false, "isCleanNotification", false, "isSpeed", false, "fromCleanGarbage");
            intent.putExtras(bundle);
            // 268435456 is FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(268435456);
            imageDetailActivity.startActivity(intent);
            imageDetailActivity.finish();
        }
    }
}
