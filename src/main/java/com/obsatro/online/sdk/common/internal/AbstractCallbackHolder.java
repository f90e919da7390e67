/*
 * Abstract type that joins four listener and entry-point interfaces and adds no members.
 */
package com.obsatro.online.sdk.common.internal;

public abstract class AbstractCallbackHolder implements Listener, ActivityComponentHolder.ActivityEntryPoint, LazyViewModelHolder.ViewModelComponentEntryPoint, HolderCallback {
}
