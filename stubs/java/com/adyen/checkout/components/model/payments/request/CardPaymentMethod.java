// Stand-in for Adyen checkout's card details (com.adyen.checkout, not served): called members only.
package com.adyen.checkout.components.model.payments.request;

/**
 * card payment details.
 */
public class CardPaymentMethod extends PaymentMethodDetails {
}
