/*
 * Holds one boolean flag, created once in the static initializer, and isEnabled unboxes its
 * current value on each call.
 */
package com.obsatro.online.sdk.common.internal;

public final class DeeplinkFlagProvider implements DeeplinkFlags
{
    public static final Flag deeplinkFlag;
    
    static {
        deeplinkFlag = new FlagFactory(FlagSource.defaultSource(), false).createFlag("measurement.sdk.collection.retrieve_deeplink_from_bow_2", true);
    }
    
    @Override
    public final boolean isEnabled() {
        return (boolean)DeeplinkFlagProvider.deeplinkFlag.get();
    }
}
