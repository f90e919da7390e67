/*
 * Declares callbacks for a delivery request and for its outcome, which is processed, refused or
 * dropped.
 */
package com.obsatro.online.sdk.common.internal;

public interface DeliveryHandler extends DeliveryComponent {
  void onRequest(DeliveryRequest req);
  void onResult(DeliverySource sender,DeliveryResult result, DeliveryRequest req);

  enum DeliveryResult {
    PROCESSED,
    REFUSED,
    DROPPED;

    DeliveryResult() {
    }
  }
}
