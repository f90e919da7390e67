package com.obsatro.online.sdk.common.internal;

/**
 * Fetches a static image.
 */
public interface Downloader {
}
