package com.obsatro.online.sdk.common.internal;

/**
 * The URL generator a static image starts with.
 */
public final class DefaultUrlGenerator implements UrlGenerator {
}
