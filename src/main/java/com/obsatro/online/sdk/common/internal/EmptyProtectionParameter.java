/*
 * Implements the KeyStore.ProtectionParameter marker interface and adds no state or behaviour.
 */
package com.obsatro.online.sdk.common.internal;

import java.security.KeyStore;

public final class EmptyProtectionParameter implements KeyStore.ProtectionParameter {
}
