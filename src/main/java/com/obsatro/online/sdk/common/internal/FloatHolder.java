/*
 * Abstract base holding a mutable float value, zero by default, and an Object tag that both
 * constructors leave null.
 */
package com.obsatro.online.sdk.common.internal;

public abstract class FloatHolder {
    public float value;
    public Object tag;

    public FloatHolder(float f) {
        this.tag = null;
        this.value = f;
    }

    public FloatHolder() {
        this.value = 0.0f;
        this.tag = null;
    }

    public float getF() {
        return this.value;
    }
}
