package com.obsatro.online.sdk.common.internal;

/**
 * Makes the URL of a static image; StaticImage keeps one that a caller may replace.
 */
public interface UrlGenerator {
}
