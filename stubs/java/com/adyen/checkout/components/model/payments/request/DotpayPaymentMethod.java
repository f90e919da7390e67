// Stand-in for Adyen checkout's Dotpay details (com.adyen.checkout, not served): called members only.
package com.adyen.checkout.components.model.payments.request;

/**
 * Dotpay details: the issuing bank that the shopper picked.
 */
public class DotpayPaymentMethod extends IssuerListPaymentMethod {
}
