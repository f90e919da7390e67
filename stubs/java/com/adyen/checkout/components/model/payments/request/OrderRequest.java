// Stand-in for Adyen checkout's order request (com.adyen.checkout, not served): called members only.
package com.adyen.checkout.components.model.payments.request;

/**
 * An order that partial payments (e.g. gift cards) are booked against.
 */
public class OrderRequest {
}
