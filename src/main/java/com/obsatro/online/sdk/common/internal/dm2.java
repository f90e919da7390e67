package com.obsatro.online.sdk.common.internal;

import com.tallerio.room.itemaddress.ItemAddress;

import java.util.List;

/**
 * Saved addresses (table ItemAddress): a() stores or replaces one, getAll() reads them all.
 */
public interface dm2 {
    void a(ItemAddress itemAddress);

    List<ItemAddress> getAll();
}
