// Stand-in for Adyen checkout's drop-in configuration (com.adyen.checkout.dropin, not served): called members only.
package com.adyen.checkout.dropin;

import android.content.Context;

import com.adyen.checkout.components.model.payments.Amount;
import com.adyen.checkout.dropin.service.DropInService;

/**
 * The drop-in's settings: the merchant's service that makes the payment calls, and the amount to
 * pay, if any (none only stores the card).
 */
public class DropInConfiguration {
    final String serviceClassName;
    final Amount amount;

    DropInConfiguration(Builder builder) {
        this.serviceClassName = builder.serviceClass.getName();
        this.amount = builder.amount;
    }

    public static class Builder {
        private final Class<? extends DropInService> serviceClass;
        private Amount amount;

        public Builder(Context context, Class<? extends DropInService> serviceClass) {
            this.serviceClass = serviceClass;
        }

        public Builder setAmount(Amount amount) {
            this.amount = amount;
            return this;
        }

        public DropInConfiguration build() {
            return new DropInConfiguration(this);
        }
    }
}
