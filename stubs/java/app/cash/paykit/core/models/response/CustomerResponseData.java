// Stand-in for Cash App Pay Kit's customer request response (app.cash.paykit, not served): called members only.
package app.cash.paykit.core.models.response;

/**
 * A customer request as Cash App reports it: its id and its status (e.g. PENDING, APPROVED).
 */
public final class CustomerResponseData {
    public final String id;
    public final String status;

    public CustomerResponseData(String id, String status) {
        this.id = id;
        this.status = status;
    }
}
