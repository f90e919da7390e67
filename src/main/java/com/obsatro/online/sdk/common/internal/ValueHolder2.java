/*
 * Serializable abstract value with a presence check alongside its getter.
 */
package com.obsatro.online.sdk.common.internal;

import java.io.Serializable;

public abstract class ValueHolder2 implements Serializable {
    public abstract Object getValue();

    public abstract boolean hasValue();
}
