/*
 * Describes one file row of a multi-type list: the file, the index of its group, a visibility
 * value for a play control and the view type the list uses for the row. It is a value class whose
 * equality, hash and text form all cover the same four fields.
 */
package app.clean.ui;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.daldevel.clean.FileInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.strings.StringHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * A list row for one file, with its group index, play visibility and view type. getItemType() returns the
 * type.
 */
public final class ChildItem implements MultiItemEntity {

    @NotNull
    public FileInfo fileInfo;

    public int groupIndex;

    public int playVisibility;

    public int type;

    @Override
    public int getItemType() {
        return type;
    }

    public final int getType() {
        return type;
    }

    public ChildItem(@NotNull FileInfo fileInfo, int groupIndex, int playVisibility, int type) {
        Intrinsics.checkNotNullParameter(fileInfo, "fileInfo");
        this.fileInfo = fileInfo;
        this.groupIndex = groupIndex;
        this.playVisibility = playVisibility;
        this.type = type;
    }

    // mask is a bit mask telling which of the other arguments fall back to their defaults
    public ChildItem(FileInfo fileInfo, int groupIndex, int playVisibility, int type, int mask) {
        // Each default is chosen by its own bit, so several can apply at once.
        if ((mask & 2) != 0) {
            groupIndex = 0;
        }
        // Example: mask 12 sets bits 4 and 8, so playVisibility becomes 0 and type becomes 2,
        // while groupIndex keeps its value because bit 2 is clear.
        playVisibility = (mask & 4) != 0 ? 0 : playVisibility;
        type = (mask & 8) != 0 ? 2 : type;
        // The null check runs after the defaults are chosen but before any field is set, so a null
        // file fails before the object is filled.
        Intrinsics.checkNotNullParameter(fileInfo, "fileInfo");
        this.fileInfo = fileInfo;
        this.groupIndex = groupIndex;
        this.playVisibility = playVisibility;
        this.type = type;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChildItem)) {
            return false;
        }
        ChildItem childItem = (ChildItem) obj;
        // The file is compared with its own equals, and a null on either side is handled by the
        // helper.
        if (!Intrinsics.areEqual(this.fileInfo, childItem.fileInfo)) {
            return false;
        }
        if (this.groupIndex != childItem.groupIndex) {
            return false;
        }
        if (this.playVisibility != childItem.playVisibility) {
            return false;
        }
        return this.type == childItem.type;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal rows hash alike; since the fields are
        // public and mutable, changing one changes both the hash and the equality. Example: a file
        // hash of 1, group 2, visibility 0 and type 2 give ((1*31+2)*31+0)*31+2 = 31715.
        return (((((this.fileInfo.hashCode() * 31) + this.groupIndex) * 31) + this.playVisibility) * 31) + this.type;
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder o = StringHelper.newBuilderWith("ChildItem(fileInfo=");
        o.append(this.fileInfo);
        o.append(", groupIndex=");
        o.append(this.groupIndex);
        o.append(", playVisibility=");
        o.append(this.playVisibility);
        o.append(", type=");
        return StringHelper.append(o, this.type, ')');
    }
}
