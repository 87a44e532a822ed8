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

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

public final class CleanGarbageClickListener implements View.OnClickListener {
    public final TrashDetailActivity activity;

    public CleanGarbageClickListener(TrashDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TrashDetailActivity this$0 = activity;
	Intrinsics.checkNotNullParameter(this$0, "");
        ArrayList<FileInfo> selected = new ArrayList<>();
        long[] all = {0L};
        for(FileInfo vFileInfo : this$0.allFiles) {
            if (vFileInfo.isSelect()) {
                selected.add(vFileInfo);
                all[0] = all[0] + vFileInfo.getSize();
            }
        }

        if (selected.size() <= 0) {
            Toast.makeText(this$0, this$0.getString(R.string.please_select_file_text), 0).show();
        } else {
            Intrinsics.checkNotNullParameter(this$0, "context");
            Intrinsics.checkNotNullParameter(selected, "garbageList");
            Intent intent = new Intent(this$0, CleaningActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("garbageList", selected);
            bundle.putLong("extra_garbage_size", all[0]);
            bundle.putBoolean("isCleanNotification", false);
            bundle.putBoolean("isSpeed", false);
            bundle.putBoolean("fromCleanGarbage", false);
            intent.putExtras(bundle);
            intent.addFlags(268435456);
            this$0.startActivity(intent);
            this$0.finish();
        }

        EventBus.getDefault().post(new CleanEventbusMsg(true, "CleanFragment"));
     }
}
