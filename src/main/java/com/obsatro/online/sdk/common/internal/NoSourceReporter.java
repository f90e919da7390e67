/*
 * Reporter whose report ignores every call and whose toString returns NO_SOURCE.
 */
package com.obsatro.online.sdk.common.internal;

public final class NoSourceReporter implements Reporter {
   @Override
   public final void report() {
   }

   @Override
   public final String toString() {
      return "NO_SOURCE";
   }
}
