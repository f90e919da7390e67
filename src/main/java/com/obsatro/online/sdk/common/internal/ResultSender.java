/*
 * Notifier that, when executed, passes the stored TaskResult to its callback along with a fresh
 * ResultStatus; the base notifier is bound to the builder's client.
 */
package com.obsatro.online.sdk.common.internal;

public final class ResultSender extends BaseNotifier {
    public final ResultChannel.Callback callback;
    public final TaskResult result;

    public ResultSender(ConnectionFlow.Builder builder, ResultChannel.Callback callback, TaskResult taskResult) {
        super(builder.client);
        this.callback = callback;
        this.result = taskResult;
    }

    @Override
    public final void execute() {
        this.callback.onResult(this.result, new ResultStatus());
    }
}
