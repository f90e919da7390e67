// Stand-in for Adyen checkout's payment method model (com.adyen.checkout, not served): called members only.
package com.adyen.checkout.components.model.paymentmethods;

/**
 * A payment method on offer: its type (e.g. "scheme", "giftcard") and the name shown for it.
 */
public class PaymentMethod {
    private String type;
    private String name;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
