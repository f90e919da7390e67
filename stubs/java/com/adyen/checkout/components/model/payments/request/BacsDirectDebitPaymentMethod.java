// Stand-in for Adyen checkout's Bacs Direct Debit details (com.adyen.checkout, not served): called members only.
package com.adyen.checkout.components.model.payments.request;

/**
 * Bacs Direct Debit payment details.
 */
public class BacsDirectDebitPaymentMethod extends PaymentMethodDetails {
}
