package com.obsatro.online.sdk.common.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * Collection helpers for the routing descriptors.
 */
public final class CollectionUtils3 {

    private CollectionUtils3() {
    }

    /** A copy of the list, so later changes to the given list don't reach the holder of the copy. */
    public static <T> List<T> toList(List<? extends T> list) {
        return new ArrayList<>(list);
    }
}
