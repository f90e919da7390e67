/*
 * Declares an abstract subclass of ChannelBase that adds no members of its own.
 */
package com.obsatro.online.sdk.common.internal;

public abstract class ComponentBaseActivity extends ChannelBase {
}
