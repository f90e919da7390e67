/*
 * Picker that answers every pick with one fixed selection: an INTERNAL_ERROR status carrying the
 * given throwable as its cause, built once in the constructor.
 */
package com.obsatro.online.sdk.common.internal;

public final class PanicPickResult extends BalancerApi.Picker {
  public final BalancerApi.Selection status;

  public PanicPickResult(Throwable t) {
    CallStatus dropStatus = CallStatus.INTERNAL_ERROR.withDescription("Panic! This is a bug!")
                        .withCause(t);
    BalancerApi.Selection none = BalancerApi.Selection.NONE;
    // Ensures the drop status is not OK before it is stored.
    ArgumentChecks.checkArgument(!dropStatus.isOk(), "drop status shouldn't be OK");
    this.status = new BalancerApi.Selection(null, dropStatus, true);
  }

  @Override
  public final BalancerApi.Selection getStatus() {
    return status;
  }

  @Override public final String toString() {
    ObjectStrings.Helper helper = ObjectStrings.toStringHelper(PanicPickResult.class);
    helper.add("panicPickResult", status);
    return helper.toString();
  }
}
