// Stand-in for Adyen checkout's payment component data (com.adyen.checkout, not served): called members only.
package com.adyen.checkout.components.model.payments.request;

/**
 * What a payment component hands on for a payment: the payment method's details.
 */
public class PaymentComponentData<PaymentMethodDetailsT extends PaymentMethodDetails> {
    private PaymentMethodDetailsT paymentMethod;

    public PaymentMethodDetailsT getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(PaymentMethodDetailsT paymentMethod) {
        this.paymentMethod = paymentMethod;
    }
}
