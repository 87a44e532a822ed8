/*
 * Expandable top-level row of the trash list, with TrashTwoLevelItem rows as sub-items. It carries
 * a title, size and path, a selection flag that starts true and a file list that starts empty.
 * Equality and hashing use title, size and path only.
 */
package app.clean.ui;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.daldevel.clean.FileInfo;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class TrashOneLevelItem extends AbstractExpandableItem<TrashTwoLevelItem> implements MultiItemEntity {
    public long size;
    public boolean selected;
    public ArrayList<FileInfo> children;
    @org.jetbrains.annotations.NotNull
    public final String title;
    @org.jetbrains.annotations.NotNull
    public String path;

    /** Bits in {@code mask} select the default for size (2) and path (4). */
    public TrashOneLevelItem(String title, long size, String path, int mask) {
        super();
        // Defaults replace the passed values before the null checks, so with bit 4 set a null path
        // is accepted. For example, mask 6 with size 99 and a null path yields size 0 and path "".
        if ((mask & 2) != 0) {
            size = 0;
        }
        if ((mask & 4) != 0) {
            path = "";
        }
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(path, "path");
        this.title = title;
        this.size = size;
        this.path = path;
        this.selected = true;
        this.children = new ArrayList<>();
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public boolean equals(@org.jetbrains.annotations.Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrashOneLevelItem)) {
            return false;
        }
        TrashOneLevelItem that = (TrashOneLevelItem) other;
        if (!Intrinsics.areEqual(this.title, that.title)) {
            return false;
        }
        // The selected flag and the children list play no part in equality.
        if (this.size != that.size) {
            return false;
        }
        return Intrinsics.areEqual(this.path, that.path);
    }

    @Override
    public int hashCode() {
        // A standard 31-multiplier combination of the title, boxed size and path hashes, matching
        // the three fields that equals compares.
        return (this.title.hashCode() * 31 + Long.valueOf(this.size).hashCode()) * 31 + this.path.hashCode();
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public String toString() {
        return new StringBuilder("TrashOneLevelItem(title=").append(this.title).append(", size=").append(this.size).append(", path=").append(this.path).append(')').toString();
    }
}
