/*
 * Updates a tracker's last result according to mode. Mode 0 stores the received value wrapped in a
 * present Maybe. Any other mode treats the value as a Throwable, discards it, and resets the last
 * result to the empty Maybe, so a failure clears any earlier result.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.Objects;

public final class ResultConsumer implements ItemConsumer {
    public final int mode;

    public final ResultTracker owner;

    @Override
    public final void accept(Object value) {
        switch (mode) {
            case 0:
                ResultTracker model = this.owner;
                TrackedResult result = (TrackedResult)value;
                Objects.requireNonNull(model);
                model.lastResult = Maybe.of(result);
                return;
            default:
                model = this.owner;
                Throwable error = (Throwable)value;
                Objects.requireNonNull(model);
                model.lastResult = (Maybe<TrackedResult>) (Maybe) EmptyMaybe.INSTANCE;
        }

    }

    public ResultConsumer(ResultTracker owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
}
