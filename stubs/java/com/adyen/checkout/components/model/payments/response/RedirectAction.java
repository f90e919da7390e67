// Stand-in for Adyen checkout's RedirectAction (com.adyen.checkout, not served): called members only.
package com.adyen.checkout.components.model.payments.response;

/**
 * An action that the backend's payment reply asks the app to perform.
 */
public class RedirectAction {
}
