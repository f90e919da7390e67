/*
 * Runs one of two Sentry scope actions, chosen by kind, for a given integration and transaction.
 */
package com.obsatro.online.sdk.common.internal;

import io.sentry.android.core.ActivityLifecycleIntegration;

import java.util.Objects;

public final class LifecycleAction implements Action {

    public final int kind;
    public final ActivityLifecycleIntegration integration;
    public final NamedSettingsContract monitor;

    public LifecycleAction(ActivityLifecycleIntegration obj, NamedSettingsContract sentryAppLifecycleMonitor, int i) {
        this.kind = i;
        this.integration = obj;
        this.monitor = sentryAppLifecycleMonitor;
    }

    @Override
    public final void run(Scope scope) {
        // Kind 0 clears the transaction; every other value attaches a callback through
        // withTransaction.
        switch (this.kind) {
            case 0:
                ActivityLifecycleIntegration activityLifecycleIntegration = this.integration;
                NamedSettingsContract namedSettingsContract = this.monitor;
                // Throws NullPointerException for a null integration even though this branch does
                // nothing else with it.
                Objects.requireNonNull(activityLifecycleIntegration);
                // Holding transactionLock makes the compare and the clear one step relative to
                // other transaction updates.
                synchronized (scope.transactionLock) {
                    // An identity check, so only this exact transaction is cleared; one set on the
                    // scope since then is left in place.
                    if (scope.transaction == namedSettingsContract) {
                        scope.clearTransaction();
                    }
                }
                return;
            default:
                ActivityLifecycleIntegration stoppedIntegration = this.integration;
                NamedSettingsContract stoppedContract = this.monitor;
                Objects.requireNonNull(stoppedIntegration);
                scope.withTransaction(new TransactionScopeCallback(stoppedIntegration, scope, stoppedContract));
                return;
        }
    }
}
