/*
 * ContentUpdater that, when executed, hands its ResultCallback a new ConnectionResult with code 16
 * and null for the other two arguments; the scope goes to the superclass.
 */
package com.obsatro.online.sdk.common.internal;

public final class ResultCallbackForwarder extends ContentUpdater {
    public final ResultApi.ResultCallback callback;

    public ResultCallbackForwarder(TaskCallback scope, ResultApi.ResultCallback resultCallback) {
        super(scope);
        this.callback = resultCallback;
    }

    @Override
    public final void execute() {
        callback.onResult(new ConnectionResult(16, null, null));
    }
}
