/*
 * A collapsible header row for one kind of trash, holding a title, a total size, a selected flag
 * and the files under it. Its child rows come from the expandable base class. Equality and the
 * hash use only the title and size.
 */
package app.clean.ui;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.daldevel.clean.FileInfo;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.strings.StringHelper;
import kotlin.jvm.internal.Intrinsics;

public final class TrashHeaderItem extends AbstractExpandableItem<TrashOneLevelItem> implements MultiItemEntity {

    @NotNull
    public final String title;

    /**
     * The size is public and mutable, and changing it changes both equality and the hash.
     */
    public long size;

    /**
     * Public and mutable, and left out of equals and hashCode.
     */
    public boolean selected;

    /**
     * Starts empty and can be replaced, since the field is not final.
     */
    @NotNull
    public ArrayList<FileInfo> files;

    // bit 2 of mask means the size falls back to 0
    public TrashHeaderItem(String title, long size, int mask) {
        if ((mask & 2) != 0) {
            size = 0;
        }
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.size = size;
        // A new header always starts selected with an empty file list.
        this.selected = true;
        this.files = new ArrayList<>();
    }

    @Override
    public int getItemType() {
        // Always 0, so every header uses the same view type in the multi-type list.
        return 0;
    }

    /**
     * Only title and size count, so selection and files do not affect equality or the hash.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrashHeaderItem)) {
            return false;
        }
        TrashHeaderItem trashHeaderItem = (TrashHeaderItem) obj;
        if (!Intrinsics.areEqual(this.title, trashHeaderItem.title)) {
            return false;
        }
        return this.size == trashHeaderItem.size;
    }

    @Override
    public int hashCode() {
        // Example: title "A" with size 0 hashes to 65 * 31 + 0 = 2015, whatever the files or the
        // selected flag hold.
        return (this.title.hashCode() * 31) + Long.hashCode(this.size);
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder o = StringHelper.newBuilderWith("TrashHeaderItem(title=");
        o.append(this.title);
        o.append(", size=");
        o.append(this.size);
        o.append(')');
        return o.toString();
    }
}
