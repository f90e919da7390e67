/*
 * Singleton supplier that returns the provider's current countValue, cast to int and boxed, read
 * again on every get call.
 */
package com.obsatro.online.sdk.common.internal;

public final class CountIntSupplier implements ValueSupplier {
   public static final CountIntSupplier INSTANCE = new CountIntSupplier();

   @Override
   public final Object get() {
      // unused read of FlagSources.DEFAULT
      FlagSource source = FlagSources.DEFAULT;
      return (int)ConfigFlags.provider.current().countValue();
   }
}
