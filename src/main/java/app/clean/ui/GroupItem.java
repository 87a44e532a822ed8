/*
 * Top-level row of the two-level file list, owning ChildItem children through the expandable base.
 * It carries a title and a selection flag that starts true. Equality and hashing use only the
 * title.
 */
package app.clean.ui;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import kotlin.jvm.internal.Intrinsics;

public final class GroupItem extends AbstractExpandableItem<ChildItem> implements MultiItemEntity {
    public boolean selected;
    @org.jetbrains.annotations.NotNull
    public String title;

    public GroupItem(@org.jetbrains.annotations.NotNull String title) {
        super();

        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.selected = true;
    }

    @Override
    public int getItemType() {
        // Returned as the multi-item view type; TrashOneLevelItem returns the same value.
        return 1;
    }

    @Override
    public boolean equals(@org.jetbrains.annotations.Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GroupItem)) {
            return false;
        }
       GroupItem that = (GroupItem) other;
        // Only the title counts; selection and children are ignored, so two groups with the same
        // title compare equal whatever they hold.
        return Intrinsics.areEqual(this.title, that.title);
    }

    @Override
    public int hashCode() {
      return this.title.hashCode();
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public String toString() {
        return new StringBuilder("GroupItem(title=").append(this.title).append(')').toString();
    }
}
