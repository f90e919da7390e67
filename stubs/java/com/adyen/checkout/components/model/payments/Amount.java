// Stand-in for Adyen checkout's amount model (com.adyen.checkout, not served): called members only.
package com.adyen.checkout.components.model.payments;

/**
 * A sum of money: an ISO 4217 currency code and a value in the currency's minor units.
 */
public class Amount {
    private String currency;
    private long value;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }
}
