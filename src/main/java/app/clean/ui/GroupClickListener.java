/*
 * Decides whether a click on a group header of the garbage detail list is swallowed, based on the
 * group's name.
 */
package app.clean.ui;

import android.view.View;
import android.widget.ExpandableListView;

import com.daldevel.cleanuilib.GarbageDetailActivity;
import com.daldevel.cleanuilib.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GroupClickListener implements ExpandableListView.OnGroupClickListener {

    /**
     * Holds GroupInfo objects indexed by the list's group position.
     */
    public final List groups;

    public final GarbageDetailActivity activity;

    public GroupClickListener(List list, GarbageDetailActivity activity) {
        this.groups = list;
        this.activity = activity;
    }

    // consumes the click, so the group stays as it is, only for the memory speed-up group
    @Override
    public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true tells ExpandableListView the click is handled, so that group does not
        // expand or collapse, while any other group gets the default toggle.
        return Intrinsics.areEqual(((GroupInfo) groups.get(groupPosition)).name, activity.getResources().getString(R.string.memory_speed));
    }
}
