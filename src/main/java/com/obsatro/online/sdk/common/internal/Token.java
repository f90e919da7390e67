/*
 * A marker interface that declares no methods, so any class can implement it at no cost.
 */
package com.obsatro.online.sdk.common.internal;

public interface Token {}
