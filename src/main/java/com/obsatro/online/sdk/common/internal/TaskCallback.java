package com.obsatro.online.sdk.common.internal;

/**
 * The owner that a {@link ContentUpdater}'s update work reports to.
 */
public interface TaskCallback {
}
