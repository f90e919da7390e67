/*
 * Lists three TLS authentication modes: FAKE, MTLS and CUSTOM_MANAGERS.
 */
package com.obsatro.online.sdk.common.internal;

public enum TlsAuthMode {
    FAKE,
    MTLS,
    CUSTOM_MANAGERS
}
