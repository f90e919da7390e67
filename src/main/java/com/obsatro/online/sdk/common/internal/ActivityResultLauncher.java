/*
 * Declares an abstract handler that accepts any input object.
 */
package com.obsatro.online.sdk.common.internal;

public abstract class ActivityResultLauncher<I> {

    public abstract void handle(Object input);

}
