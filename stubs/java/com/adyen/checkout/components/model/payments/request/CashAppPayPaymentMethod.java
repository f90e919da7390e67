// Stand-in for Adyen checkout's Cash App Pay details (com.adyen.checkout, not served): called members only.
package com.adyen.checkout.components.model.payments.request;

/**
 * Cash App Pay details; a stored method is named by its id.
 */
public class CashAppPayPaymentMethod extends PaymentMethodDetails {
    private String storedPaymentMethodId;

    public String getStoredPaymentMethodId() {
        return storedPaymentMethodId;
    }

    public void setStoredPaymentMethodId(String storedPaymentMethodId) {
        this.storedPaymentMethodId = storedPaymentMethodId;
    }
}
