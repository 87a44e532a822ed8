/*
 * Builds a grouped, selectable list of videos from the map cached under "videoMap" and shows it in
 * a four-column grid. By its casts, the map's keys are date strings and its values are lists of
 * FileInfo. Each date becomes one GroupItem with a ChildItem per file. The same group list goes to
 * the adapter and to the clean button's listener, so both work on one set of items.
 */
package com.daldevel.cleanuilib;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldevel.clean.FileInfo;

import app.clean.ui.ChildItem;
import app.clean.ui.GlobalCache;
import app.clean.ui.GroupItem;
import app.clean.ui.VideoCleanClickListener;
import app.clean.ui.VideoDetailFinishAction;
import app.clean.ui.VideoDetailSizeChanged;
import app.clean.ui.VideoOpenListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.jetbrains.annotations.Nullable;

public final class VideoDetailActivity extends BaseDetailAcctivity {

    public static final int DEFAULT_VALUE3 = 0;

    public VideoDetailActivity() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_video_detail);
        // The size falls back to 0 when the intent carries no size extra.
        cleanSize = this.getIntent().getLongExtra("extra_video_size", DEFAULT_VALUE3);
        HashMap map = GlobalCache.get("videoMap");

        // A missing cache entry becomes an empty map, so the screen shows no groups instead of
        // failing on the loop below.
        if (map == null) {
            map = new HashMap();
        }

        View titleView = this.findViewById(R.id.cleanuilib_video_detail_bar);
        String titleText = this.getString(R.string.look_detail_title_text);
        bindTitleBar(titleView, titleText, true, R.color.colorPrimary, new VideoDetailFinishAction(this));
        TextView sizeTextView = this.findViewById(R.id.cleanuilib_video_detail_button);
        setSizeText(sizeTextView, cleanSize);
        ArrayList list = new ArrayList();
        int childIndex = DEFAULT_VALUE3;

        // Groups appear in the HashMap's iteration order, so dates are not sorted here.
        for(Iterator vIterator = map.keySet().iterator(); vIterator.hasNext(); ) {
            String date = (String)vIterator.next();
            ArrayList childInfos = (ArrayList)map.get(date);
            GroupItem group = new GroupItem(date);
            Iterator vFileInfoIterator = childInfos.iterator();

            while(vFileInfoIterator.hasNext()) {
                FileInfo vFileInfo = (FileInfo)vFileInfoIterator.next();
                group.addSubItem(new ChildItem(vFileInfo, childIndex, DEFAULT_VALUE3, DEFAULT_VALUE3, 12));
                // One unselected file clears the group's flag, so a group stays selected only when
                // every file in it is selected.
                if (!vFileInfo.isSelect()) {
                    group.selected = false;
                }
            }

            list.add(group);
            // The child index runs on over the groups: groups of 3 and 5 files give the third
            // group index 10.
            childIndex += childInfos.size() + 1;
        }

        RecycleViewAdapter adapter = new RecycleViewAdapter(list, this);
        RecyclerView recyclerView = this.findViewById(R.id.cleanuilib_video_detail_rv);
        recyclerView.setAdapter(adapter);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        // 类型为 2 的条目只占一格，其余条目占满整行
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With a span count of 4, four type-2 items share one row, while every other type
                // takes a whole row.
                return 2 == adapter.getItemViewType(position) ? 1 : manager.getSpanCount();
            }
        });
        recyclerView = this.findViewById(R.id.cleanuilib_video_detail_rv);
        recyclerView.setLayoutManager(manager);
        adapter.setOnCheckboxClickListener(new VideoDetailSizeChanged(this));
        adapter.childClickListener = new VideoOpenListener(this);
        TextView cleanButton = this.findViewById(R.id.cleanuilib_video_detail_button);


        // The listener gets the same list the adapter shows, so it sees the selection state as the
        // checkboxes leave it.
        cleanButton.setOnClickListener(new VideoCleanClickListener(list, this));
    }
}
