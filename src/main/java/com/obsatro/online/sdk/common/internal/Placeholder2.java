package com.obsatro.online.sdk.common.internal;

/**
 * An empty final class with no fields or methods.
 */
public final class Placeholder2 {
}
