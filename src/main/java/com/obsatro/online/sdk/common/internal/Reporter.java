/*
 * Single-callback contract with a shared do-nothing NO_SOURCE instance.
 */
package com.obsatro.online.sdk.common.internal;

public interface Reporter {
   NoSourceReporter NO_SOURCE = new NoSourceReporter();

   void report();
}
