// Stand-in for Adyen checkout's component configuration (com.adyen.checkout, not served): called members only.
package com.adyen.checkout.components.base;

/**
 * The settings that a payment component is created with.
 */
public interface Configuration {
}
