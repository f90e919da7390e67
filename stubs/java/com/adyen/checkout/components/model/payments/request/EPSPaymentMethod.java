// Stand-in for Adyen checkout's EPS details (com.adyen.checkout, not served): called members only.
package com.adyen.checkout.components.model.payments.request;

/**
 * EPS details: the issuing bank that the shopper picked.
 */
public class EPSPaymentMethod extends IssuerListPaymentMethod {
}
