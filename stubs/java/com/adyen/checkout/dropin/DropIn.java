// Stand-in for Adyen checkout's drop-in entry point (com.adyen.checkout.dropin, not served): called members only.
package com.adyen.checkout.dropin;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.adyen.checkout.components.model.PaymentMethodsApiResponse;
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;
import com.adyen.checkout.dropin.ui.DropInActivity;

/**
 * Opens the drop-in for the payment methods on offer; its result comes back to the launcher.
 */
public final class DropIn {
    private DropIn() {
    }

    public static void startPayment(Context context, ActivityResultLauncher<Intent> launcher,
                                    PaymentMethodsApiResponse paymentMethods, DropInConfiguration configuration) {
        boolean card = false;
        if (paymentMethods.getPaymentMethods() != null) {
            for (PaymentMethod method : paymentMethods.getPaymentMethods()) {
                card |= "scheme".equals(method.getType());
            }
        }
        Intent intent = new Intent(context, DropInActivity.class)
                .putExtra(DropInActivity.EXTRA_SERVICE, configuration.serviceClassName)
                .putExtra(DropInActivity.EXTRA_CARD, card);
        if (configuration.amount != null) {
            intent.putExtra(DropInActivity.EXTRA_CURRENCY, configuration.amount.getCurrency())
                    .putExtra(DropInActivity.EXTRA_VALUE, configuration.amount.getValue());
        }
        launcher.launch(intent);
    }
}
