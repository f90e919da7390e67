package com.obsatro.online.sdk.common.callbacks;

import com.obsatro.online.sdk.common.func.Block;

public interface CallbackContainer<T> {
    void addCallback(T callback);

    void removeCallback(T callback);

    void removeAllCallbacks();

    void doOnEachCallback(Block<? super T> block);

    int size();
}
