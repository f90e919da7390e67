/*
 * Singleton supplier that returns the provider's current cachedValue, cast to int and boxed, read
 * again on every get call.
 */
package com.obsatro.online.sdk.common.internal;

public final class CachedIntSupplier implements ValueSupplier {
   public static final CachedIntSupplier INSTANCE = new CachedIntSupplier();

   @Override
   public final Object get() {
      // unused read of FlagSources.DEFAULT
      FlagSource source = FlagSources.DEFAULT;
      return (int)ConfigFlags.provider.current().cachedValue();
   }
}
