package lib.collections;

import java.util.Arrays;
import java.util.List;

public final class ListHelper {
    public static <T> List<T> asList(T[] items) {
        return Arrays.asList(items);
    }
}
