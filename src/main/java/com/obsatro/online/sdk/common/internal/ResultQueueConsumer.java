/*
 * Callback that turns each delivered TaskResult into a KeyStoreTask and adds it to a BlockingQueue
 * after wrapping it with TaskResult.wrap. The kind set at construction decides how target and
 * argument are cast and which mode number the task gets: kind 0 uses an alias with a
 * ProtectionParameter and mode 2, kind 1 an alias with a char array and mode 1, kind 2 a
 * KeyStoreWrapper with a byte array and mode 3, and any other kind a KeyStoreWrapper.Handle with
 * an ECPublicKey and mode 4.
 */
package com.obsatro.online.sdk.common.internal;

import com.yubico.yubikit.core.util.Callback;

import java.io.Serializable;
import java.security.KeyStore;
import java.security.interfaces.ECPublicKey;
import java.util.concurrent.BlockingQueue;

public final class ResultQueueConsumer implements Callback {
    /**
     * Holds whatever the chosen constructor stored; each branch casts it, so pairing a kind with
     * the wrong constructor throws ClassCastException.
     */
    public final Serializable target;
    public final BlockingQueue queue;
    public final Object argument;
    public final int kind;

    /**
     * Constructor for a KeyStoreWrapper target; the argument order differs from the alias
     * constructor.
     */
    public ResultQueueConsumer(KeyStoreWrapper store, BlockingQueue results, Object data, int index) {
        this.kind = index;
        target = store;
        queue = results;
        argument = data;
    }

    /**
     * Constructor for a KeyStoreAlias target, taking the queue first.
     */
    public ResultQueueConsumer(BlockingQueue results, KeyStoreAlias alias, Object param, int index) {
        this.kind = index;
        this.queue = results;
        this.target = alias;
        argument = param;
    }

    @Override
    public final void invoke(Object value) {
        switch (kind) {
            case 0: {
                KeyStoreTask task =
                    new KeyStoreTask(
                        (TaskResult) value,
                        (KeyStoreAlias) target,
                        (KeyStore.ProtectionParameter) argument,
                        2);
                // On a full bounded queue, BlockingQueue.add throws IllegalStateException instead
                // of waiting.
                queue.add(TaskResult.wrap(task));
                break;
            }
            case 1: {
                KeyStoreTask task =
                    new KeyStoreTask(
                        (TaskResult) value,
                        (KeyStoreAlias) target,
                        (char[]) argument,
                        1);
                queue.add(TaskResult.wrap(task));
                break;
            }
            case 2: {
                TaskResult result = (TaskResult) value;
                KeyStoreTask task =
                    new KeyStoreTask(
                        (KeyStoreWrapper) target,
                        result,
                        (byte[]) argument,
                        3);
                queue.add(TaskResult.wrap(task));
                break;
            }
            default: {
                KeyStoreWrapper.Handle handle = (KeyStoreWrapper.Handle) target;
                TaskResult handleResult = (TaskResult) value;
                KeyStoreTask exportTask =
                    new KeyStoreTask(
                        handle,
                        handleResult,
                        (ECPublicKey) argument,
                        4);
                // Any kind above 2 reaches this branch and needs a Handle target, otherwise the
                // cast throws.
                queue.add(TaskResult.wrap(exportTask));
            }
        }
    }
}
