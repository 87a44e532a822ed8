/*
 * Holds a group name with a selected flag as a value type whose equality and hash cover both
 * fields.
 */
package app.clean.ui;

import kotlin.jvm.internal.Intrinsics;

public final class GroupInfo {
    @org.jetbrains.annotations.NotNull
    public String name;
    public boolean selected;

    public GroupInfo(@org.jetbrains.annotations.NotNull String name, boolean selected) {
        super();

        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.selected = selected;
    }

    @Override
    public boolean equals(@org.jetbrains.annotations.Nullable Object that) {
        if (this == that) {
            return true;
        }

        if (!(that instanceof GroupInfo)) {
            return false;
        }

        GroupInfo info = (GroupInfo) that;
        // The name is compared first, and two instances with the same name but different selection
        // are unequal.
        if (!Intrinsics.areEqual(this.name, info.name)) {
            return false;
        }
        return this.selected == info.selected;
    }

    @Override
    public int hashCode() {
        // The hash is the name hash times 31, plus 1 when selected. A name hash h becomes 31h+1 or
        // 31h, matching equals on both fields.
        int result = this.name.hashCode();
        result *= 31;

        result += this.selected ? 1 : 0;

        return result;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public String toString() {
        return new StringBuilder("GroupInfo(name=").append(this.name).append(", select=").append(this.selected).append(')').toString();
    }
}
