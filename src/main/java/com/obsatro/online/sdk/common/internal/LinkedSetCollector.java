/*
 * Makes the base collector gather items into a LinkedHashSet, which drops duplicates and keeps
 * first-insertion order.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.Collection;
import java.util.LinkedHashSet;

public final class LinkedSetCollector extends BaseCollector {
    public LinkedSetCollector(CollectorSource toHook) {
        super(toHook, null);
    }

    @Override
    public final Collection createSet() {
        return new LinkedHashSet<>();
    }
}
