package com.obsatro.online.sdk.common.internal;

import com.tallerio.room.itemaddress.ItemAddress;

import java.util.List;

/**
 * Saved addresses (table ItemAddress): a() stores or replaces one, getAll() reads them all.
 * It is the store that ItemAddressStore names (save is a()).
 */
public interface ItemAddressDao extends ItemAddressStore {
    void a(ItemAddress itemAddress);

    @Override
    default void save(ItemAddress itemAddress) {
        a(itemAddress);
    }

    List<ItemAddress> getAll();
}
