/*
 * An event object sent through the event bus that carries whether cleaning happened and the name
 * of the receiver it is meant for. It is compared, hashed and printed by both fields.
 */
package app.clean.ui;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class CleanEventbusMsg {

    public boolean isClean;

    /**
     * Names the intended receiver as a plain string, such as "CleanFragment", which receivers can
     * compare against their own name.
     */
    @NotNull
    public String receiverName;

    public CleanEventbusMsg(boolean isClean, @NotNull String receiverName) {
        Intrinsics.checkNotNullParameter(receiverName, "receiverName");
        this.isClean = isClean;
        this.receiverName = receiverName;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CleanEventbusMsg)) {
            return false;
        }
        CleanEventbusMsg cleanEventbusMsg = (CleanEventbusMsg) obj;
        if (this.isClean != cleanEventbusMsg.isClean) {
            return false;
        }
        return Intrinsics.areEqual(this.receiverName, cleanEventbusMsg.receiverName);
    }

    @Override
    public int hashCode() {
        // true counts as 1 and false as 0 in the hash.
        int cleanBit = this.isClean ? 1 : 0;
        // Example: isClean true with receiverName "CleanFragment" hashes to 31 plus the string's
        // hash, and the same name with false hashes to the string's hash alone.
        return (cleanBit * 31) + this.receiverName.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder o = new StringBuilder("CleanEventbusMsg(isClean=");
        o.append(this.isClean);
        o.append(", receiverName=");
        o.append(this.receiverName);
        o.append(')');
        return o.toString();
    }
}
