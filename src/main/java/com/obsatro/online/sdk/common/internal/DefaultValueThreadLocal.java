package com.obsatro.online.sdk.common.internal;

/**
 * Each thread gets its own value, created by initialValue on its first get.
 */
public final class DefaultValueThreadLocal extends ThreadLocal {
   // 0 starts each thread with Boolean.FALSE, any other kind with 0L
   public final int kind;

   public DefaultValueThreadLocal(int kind) {
      super();
      this.kind = kind;
   }

   @Override
   public final Object initialValue() {
      Object value;
      switch(this.kind) {
      case 0:
         value = Boolean.FALSE;
         break;
      default:
         // Autoboxed to Long, so callers must cast to Long, not Integer.
         value = 0L;
      }

      return value;
   }
}
