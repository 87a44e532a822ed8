/*
 * Keeps objects under string keys in one static map that is shared across the whole process, with
 * typed get and put helpers and a static live-data holder beside it.
 */
package app.clean.ui;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class GlobalCache {

    @NotNull
    public static final GlobalCache INSTANCE = null;
    @NotNull
    public static HashMap<String, Object> cache = new HashMap<>();
    @NotNull
    public static final MutableLiveData<Object> liveData = new MutableLiveData<>();

    @Nullable
    public static final <T> T get(@NotNull String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // An absent key gives null without a lookup, and a present key returns its value cast to
        // whatever type the caller asks for.
        if (!cache.containsKey(key)) {
            return null;
        }
        return (T) cache.get(key);
    }

    public static final void put(@NotNull String key, @NotNull Object data) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(data, "data");
        // Putting the same key again replaces the earlier object.
        cache.put(key, data);
    }
}
