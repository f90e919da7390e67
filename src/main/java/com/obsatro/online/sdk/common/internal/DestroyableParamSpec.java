/*
 * Algorithm parameter spec that carries no parameters and only records whether destroy has been
 * called; once set, the flag never resets.
 */
package com.obsatro.online.sdk.common.internal;

import java.security.spec.AlgorithmParameterSpec;

import javax.security.auth.Destroyable;

public final class DestroyableParamSpec implements AlgorithmParameterSpec, Destroyable {

    public boolean destroyed;

    @Override
    public final void destroy() {
        destroyed = true;
    }

    @Override
    public final boolean isDestroyed() {
        return destroyed;
    }

}
