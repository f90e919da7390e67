// Stand-in for Adyen checkout's payment method details (com.adyen.checkout, not served): called members only.
package com.adyen.checkout.components.model.payments.request;

/**
 * The details of a payment that a component collected; the type names the payment method.
 */
public abstract class PaymentMethodDetails {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
