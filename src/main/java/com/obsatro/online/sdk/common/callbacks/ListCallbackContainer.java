package com.obsatro.online.sdk.common.callbacks;

import com.obsatro.online.sdk.common.func.Block;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps callbacks in order of registration, each once; a block runs on a copy, so callbacks may
 * add or remove callbacks while it runs.
 */
public class ListCallbackContainer<T> implements CallbackContainer<T> {
    private final List<T> callbacks = new CopyOnWriteArrayList<>();

    @Override
    public void addCallback(T callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    @Override
    public void removeCallback(T callback) {
        callbacks.remove(callback);
    }

    @Override
    public void removeAllCallbacks() {
        callbacks.clear();
    }

    @Override
    public void doOnEachCallback(Block<? super T> block) {
        for (T callback : new ArrayList<>(callbacks)) {
            block.apply(callback);
        }
    }

    @Override
    public int size() {
        return callbacks.size();
    }
}
