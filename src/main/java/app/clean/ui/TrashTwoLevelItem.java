/*
 * Second-level trash row wrapping a single FileInfo, whose own equals and hashCode decide this
 * row's equality and hash.
 */
package app.clean.ui;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.daldevel.clean.FileInfo;

import kotlin.jvm.internal.Intrinsics;

public final class TrashTwoLevelItem implements MultiItemEntity {
    @org.jetbrains.annotations.NotNull
    public FileInfo fileInfo;

    public TrashTwoLevelItem(@org.jetbrains.annotations.NotNull FileInfo fileInfo) {
        // Fails fast on null, since hashCode dereferences fileInfo without a check.
        Intrinsics.checkNotNullParameter(fileInfo, "fileInfo");
        this.fileInfo = fileInfo;
    }

    @Override
    public int getItemType() {
        // Type 2 separates file rows from TrashOneLevelItem and GroupItem rows, which both return
        // 1.
        return 2;
    }

    @Override
    public boolean equals(@org.jetbrains.annotations.Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrashTwoLevelItem)) {
            return false;
        }
        TrashTwoLevelItem that = (TrashTwoLevelItem) other;
        return Intrinsics.areEqual(this.fileInfo, that.fileInfo);
    }

    @Override
    public int hashCode() {
        return this.fileInfo.hashCode();
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public String toString() {
        return new StringBuilder("TrashTwoLevelItem(fileInfo=").append(this.fileInfo).append(')').toString();
    }
}
