// Stand-in for Cash App Pay Kit's top-level customer response (app.cash.paykit, not served): called members only.
package app.cash.paykit.core.models.response;

/**
 * The body of a customer request call: the customer request it wraps.
 */
public final class CustomerTopLevelResponse {
    public final CustomerResponseData customerResponseData;

    public CustomerTopLevelResponse(CustomerResponseData customerResponseData) {
        this.customerResponseData = customerResponseData;
    }
}
