/*
 * Wraps one remote call on a client connection so that each failure ends in its ResultCompleter.
 * Subclasses put the call in doExecute, and execute turns remote errors into a Status before
 * failing the completer.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class ApiCallTask<T> extends ApiCall {
    public final ResultCompleter<T> completer;

    public ApiCallTask(int i, ResultCompleter<T> resultCompleter) {
        super(i);
        this.completer = resultCompleter;
    }

    /**
     * Subclasses run the actual remote call here; the exceptions it throws are sorted by execute.
     */
    public abstract void doExecute(ClientConnection<?> connection) throws RemoteException;

    @Override
    public final void failWithException(Exception exc) {
        this.completer.fail(exc);
    }

    @Override
    public final void failWithStatus(Status status) {
        this.completer.fail(new StatusException(status));
    }

    @Override
    public final void execute(ClientConnection<?> connection) throws DeadObjectException {
        try {
            doExecute(connection);
        } catch (DeadObjectException e) {
            failWithStatus(RemoteStatuses.toStatus(e));
            // A dead binder fails the task and is also rethrown, so the caller of execute learns
            // the connection is gone; other RemoteExceptions are absorbed after failing the task.
            throw e;
        } catch (RemoteException e2) {
            failWithStatus(RemoteStatuses.toStatus(e2));
        } catch (RuntimeException e3) {
            // Runtime errors reach the completer as they are, without conversion to a Status.
            this.completer.fail(e3);
        }
    }
}
