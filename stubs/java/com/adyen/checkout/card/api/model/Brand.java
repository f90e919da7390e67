// Stand-in for Adyen checkout's card brand model (com.adyen.checkout, not served): called members only.
package com.adyen.checkout.card.api.model;

/**
 * A card brand as the backend describes it.
 */
public class Brand {
    /**
     * Whether a card field (security code, expiry date) must, may or may not be filled in.
     */
    public enum FieldPolicy {
        REQUIRED,
        OPTIONAL,
        HIDDEN
    }
}
