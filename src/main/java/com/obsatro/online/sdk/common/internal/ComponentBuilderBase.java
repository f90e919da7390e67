/*
 * Self-typed builder base whose subclasses supply a ComponentBaseActivity.
 */
package com.obsatro.online.sdk.common.internal;

public abstract class ComponentBuilderBase<T extends ComponentBuilderBase<T>> {

    public abstract ComponentBaseActivity getBuilder();
}
