/*
 * Callback that receives one EventPayload for each event delivered.
 */
package com.obsatro.online.sdk.common.internal;

public interface EventReceiver {
   void onEvent(EventPayload payload);
}
