// Stand-in for Adyen checkout's issuer list details (com.adyen.checkout, not served): called members only.
package com.adyen.checkout.components.model.payments.request;

/**
 * Details of a payment method where the shopper picks an issuing bank from a list.
 */
public abstract class IssuerListPaymentMethod extends PaymentMethodDetails {
    private String issuer;

    public String getIssuer() {
        return issuer;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }
}
