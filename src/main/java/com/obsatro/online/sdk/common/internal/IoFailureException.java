/*
 * An IOException that carries only a message, with no cause.
 */
package com.obsatro.online.sdk.common.internal;

import java.io.IOException;

public final class IoFailureException extends IOException {
    public IoFailureException(String str) {
        super(str);
    }
}
