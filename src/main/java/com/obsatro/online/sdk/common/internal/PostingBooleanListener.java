/*
 * Posts each boolean result to the source DataHolder's handler as a message with what code 1 and
 * the boxed value, so it is handled on that handler's thread.
 */
package com.obsatro.online.sdk.common.internal;

public final class PostingBooleanListener implements ValueNotifier.ValueListener {
   public final DataHolder source;

   @Override
   public final void onResult(boolean value) {
      this.source.handler.sendMessage(this.source.handler.obtainMessage(1, Boolean.valueOf(value)));
   }

   public PostingBooleanListener(DataHolder source) {
      this.source = source;
   }
}
