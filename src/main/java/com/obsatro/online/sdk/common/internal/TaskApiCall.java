/*
 * Wraps one remote method so the client connection layer can run it and report the outcome through
 * a shared result source. run passes the connected client and the result source to the method, and
 * failures are routed back into the same source as exceptions. track registers that source with a
 * call tracker and attaches a completion listener.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.Objects;

public final class TaskApiCall<ResultT> extends ApiCallInvocation {
    public final ResultSource<ResultT> completionSource;
    public final RemoteMethod<ServiceApi.AnyClient, ResultT> remoteCall;
    public final StatusConverter statusConverter;

    public TaskApiCall(int i, RemoteMethod<ServiceApi.AnyClient, ResultT> remoteMethod, ResultSource<ResultT> resultSource, StatusConverter converter) {
        super(i);
        this.completionSource = resultSource;
        this.remoteCall = remoteMethod;
        this.statusConverter = converter;
        // A mode of 2 cannot be combined with a method marked to auto-resolve missing features;
        // construction then throws IllegalArgumentException.
        if (i == 2 && remoteMethod.autoResolveMissingFeatures) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final void onFailure(Status status) {
        ResultSource<ResultT> source = this.completionSource;
        Objects.requireNonNull(this.statusConverter);
        // StatusExceptions turns the status into an exception, which is set on the result source;
        // statusConverter is only checked for null.
        source.setException(StatusExceptions.toException(status));
    }

    @Override
    public final void onException(Exception exc) {
        this.completionSource.setException(exc);
    }

    @Override
    public final void run(ClientConnection<?> connection) {
        try {
            try {
                if (false) {
                    throw (DeadObjectException) null;
                }
                ((RemoteMethodImpl) this.remoteCall).delegate.call.accept(connection.client, this.completionSource);
                return;
            } catch (DeadObjectException e) {
                throw e;
            } catch (RemoteException e2) {
                onFailure(StatusUtils.fromRemoteException(e2));
                return;
            } catch (RuntimeException e3) {
                this.completionSource.setException(e3);
                return;
            }
        } catch (Throwable undeclared) {
            // Any other throwable is thrown unchanged through rethrow, which keeps it outside the
            // compiler's checked-exception rules.
            throw rethrow(undeclared);
        }
    }

    @Override
    public final void track(CallTracker tracker, boolean z) {
        ResultSource<ResultT> source = this.completionSource;
        // The source is recorded with the flag, and a completion listener built from the tracker
        // and the source is attached to its task.
        tracker.pendingResults.put(source, Boolean.valueOf(z));
        source.task.addOnCompleteListener(new LoadingState(tracker, source, 16, null));
    }

    @Override
    public final boolean shouldAutoResolveMissingFeatures(ClientConnection<?> connection) {
        return this.remoteCall.autoResolveMissingFeatures;
    }

    @Override
    public final Feature[] getRequiredFeatures(ClientConnection<?> connection) {
        return this.remoteCall.features;
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
