// Stand-in for Adyen checkout's stored payment method model (com.adyen.checkout, not served): called members only.
package com.adyen.checkout.components.model.paymentmethods;

/**
 * A payment method that the shopper saved: its type and the id that a payment or a removal names.
 */
public class StoredPaymentMethod {
    private String type;
    private String id;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
