// Stand-in for Adyen checkout's iDEAL details (com.adyen.checkout, not served): called members only.
package com.adyen.checkout.components.model.payments.request;

/**
 * iDEAL details: the issuing bank that the shopper picked.
 */
public class IdealPaymentMethod extends IssuerListPaymentMethod {
}
