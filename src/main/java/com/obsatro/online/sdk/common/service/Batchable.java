package com.obsatro.online.sdk.common.service;

/**
 * A response that gathers the answers to several queries sent as one batch.
 */
public interface Batchable {
}
