// Stand-in for Adyen checkout's drop-in service result (com.adyen.checkout.dropin, not served): called members only.
package com.adyen.checkout.dropin.service;

/**
 * What the merchant's service answers to a payment call: an action for the drop-in to take on, an
 * error to show, or the finished payment's result.
 */
public abstract class DropInServiceResult {
    public final String content;

    DropInServiceResult(String content) {
        this.content = content;
    }

    /** The payment needs a further step (3-D Secure, a redirect), as the action's JSON. */
    public static final class Action extends DropInServiceResult {
        public Action(String action) {
            super(action);
        }
    }

    /** The payment failed; the reason is shown. */
    public static final class Error extends DropInServiceResult {
        public Error(String reason) {
            super(reason);
        }
    }

    /** The payment is done; the result goes back to the screen that started the drop-in. */
    public static final class Finished extends DropInServiceResult {
        public Finished(String result) {
            super(result);
        }
    }
}
