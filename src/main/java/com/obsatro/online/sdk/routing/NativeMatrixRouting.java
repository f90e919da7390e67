/*
 * Runs matrix routing requests against the native routing library and delivers them as an RxJava
 * Single. Unlike the batch and EV bindings, it overrides query so each subscription builds its own
 * native instance, initialises analytics, prepares the query into a native handle and calls the
 * blocking requestSync. The result is mapped to onSuccess or to a ServiceException. Cleanup in a
 * finally block disposes auto-disposable queries and destructs the native instance, so that
 * instance lives only for one subscription. Disposal is checked before and after the blocking
 * call, but the empty cancel hook means disposal cannot interrupt a request already running.
 */
package com.obsatro.online.sdk.routing;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.service.NativeService;
import com.obsatro.online.sdk.common.service.ServiceException;
import com.obsatro.online.sdk.common.util.StaticLibraryLoader;
import com.obsatro.online.sdk.routing.data.matrix.MatrixRoutingQuery;
import com.obsatro.online.sdk.routing.data.matrix.MatrixRoutingResponse;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

@Keep
public class NativeMatrixRouting extends NativeService<MatrixRoutingResponse, MatrixRoutingQuery> {
    static {
        StaticLibraryLoader.loadLibraryOnlyForDalvik("mapssdk-route-android");
    }

    public static native long nativeConstruct(String server, String apiVersion, String apiKey);

    @Override
    public long construct(String server, String apiVersion, String apiKey) {
        return nativeConstruct(server, apiVersion, apiKey);
    }

    public static native void nativeInitializeAnalytics(long nativePtr, String sdkVersion, String applicationClientId, String applicationClientVersion);

    @Override
    public void initializeAnalytics(long nativePtr,  String sdkVersion, String applicationClientId, String applicationClientVersion) {
        nativeInitializeAnalytics(nativePtr, sdkVersion, applicationClientId, applicationClientVersion);
    }

    public static native void nativeDestruct(long nativePtr);

    @Override
    public void destruct(long nativePtr) {
        nativeDestruct(nativePtr);
    }

    @Override
    public void cancel(final long nativePtr) {
    }

    @Override
    public Single<MatrixRoutingResponse> query(MatrixRoutingQuery query) {
        // The inherited no-argument cancel runs at once when query is called, not when the Single
        // is subscribed.
        cancel();
        // The request runs inside the emitter callback. The native instance is released in cleanup
        // whether or not the request was made or succeeded.
        return Single.create(emitter -> {
            // Created per subscription: subscribing twice to the same Single constructs two native
            // instances and sends two requests.
            long nativePtr = construct(server, apiVersion, apiKey);
            initializeAnalytics(nativePtr, sdkVersion, applicationClientId, applicationClientVersion);
            executeQuery(query, nativePtr, emitter);
        });
    }

    public static native MatrixRoutingResponse nativeRequestSync(long nativePtr, long queryPtr);

    @Override
    public MatrixRoutingResponse requestSync(long nativePtr, long queryPtr) {
        return nativeRequestSync(nativePtr, queryPtr);
    }

    private void cleanup(MatrixRoutingQuery query, long nativePtr) {
        // Only auto-disposable queries are disposed here; for others the caller keeps ownership of
        // the query.
        if (query.isAutoDisposable()) {
            query.dispose();
        }
        // Destruct always runs last, after any query disposal.
        destruct(nativePtr);
    }

    private void handleResponse(SingleEmitter<MatrixRoutingResponse> emitter, MatrixRoutingResponse response) {
        // A null response and an error-flagged response both go to onError.
        boolean isSuccess = response != null && !response.hasError();

        if (isSuccess) {
            emitter.onSuccess(response);
        } else {
            // For example, a null response yields a ServiceException with "Invalid service
            // response" and a null status.
            String errorMessage = response != null ? response.getErrorMessage() : "Invalid service response";
            emitter.onError(new ServiceException(errorMessage, response != null ? response.getResponseStatus() : null));
        }
    }

    private void executeQuery(MatrixRoutingQuery query, long nativePtr, SingleEmitter<MatrixRoutingResponse> emitter) {
        SingleEmitter<MatrixRoutingResponse> singleEmitter = emitter;

        try {
            // Skips prepare and the native call entirely when the subscriber disposed before the
            // work started.
            if (!singleEmitter.isDisposed()) {
                long serviceQueryPtr = query.prepare();
                MatrixRoutingResponse response = requestSync(nativePtr, serviceQueryPtr);

                // The blocking request may outlast the subscription, so the emitter is checked
                // again before delivering the result.
                if (!singleEmitter.isDisposed()) {
                    handleResponse(singleEmitter, response);
                }
            }
        } finally {
            // Runs even when prepare or requestSync throws; the exception then leaves the create
            // callback, and Single.create reports it to the subscriber as an error.
            cleanup(query, nativePtr);
        }
    }

    public NativeMatrixRouting(String server, String apiVersion, String apiKey, String sdkVersion, String applicationClientId, String applicationClientVersion) {
        super(server, apiVersion, apiKey, sdkVersion, applicationClientId, applicationClientVersion);
    }
}
