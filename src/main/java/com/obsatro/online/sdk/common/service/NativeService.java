/*
 * Wraps a native query service for callers that use either an RxJava Single or a Try. Every
 * request builds its own native service handle from the six stored settings, sets up analytics on
 * it, turns the query into its native handle and runs the blocking native request. The handle is
 * released in a finally block after that request. A response counts as a failure when it is null
 * or its hasError() is true, and a failure carries a ServiceException with the response's message
 * and status.
 */
package com.obsatro.online.sdk.common.service;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.functional.Try;
import com.obsatro.online.sdk.common.jni.JniDataModel;
import com.obsatro.online.sdk.common.jni.NativeObject;

import java.util.Objects;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

@Keep
public abstract class NativeService<ResponseType extends ServiceResponse, QueryType extends NativeObject> implements Service<ResponseType, QueryType> {

    /**
     * These six settings are fixed at construction and are read again on every query. server,
     * apiVersion and apiKey go to construct; the other three go to initializeAnalytics.
     */
    public final String server;
    public final String apiVersion;
    public final String apiKey;
    public final String sdkVersion;
    public final String applicationClientId;
    public final String applicationClientVersion;

    public NativeService(String server, String apiVersion, String apiKey, String sdkVersion, String applicationClientId, String applicationClientVersion) {
        this.server = server;
        this.apiKey = apiKey;
        this.apiVersion = apiVersion;
        this.sdkVersion = sdkVersion;
        this.applicationClientId = applicationClientId;
        this.applicationClientVersion = applicationClientVersion;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public String getApplicationClientId() {
        return applicationClientId;
    }

    public String getApplicationClientVersion() {
        return applicationClientVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getServer() {
        return server;
    }

    /**
     * Construct native service.
     *
     * @param server                 server name
     * @param apiVersion             api Version
     * @param apiKey                 api secret key
     * @return native service handle
     */
    public abstract long construct(String server, String apiVersion, String apiKey);

    /**
     * Release native service.
     *
     * @param handle service handle to pass to native service
     */
    public abstract void destruct(long handle);

    /**
     * Send query to service.
     *
     * @param handle      native service handle
     * @param queryHandle query native handle
     * @return server response.
     */
    public abstract <ResponseType> ResponseType requestSync(
            final long handle,
            final long queryHandle
    );

    /**
     * Force cancel service request.
     */
    public abstract void cancel(long handle);

    /**
     * This method should be called once before every question.
     *
     * @param serviceHandle          native handle for service
     * @param sdkVersion             sdk version
     * @param applicationClientId    application count ID
     * @param applicationClientVersion application info
     */
    public abstract void initializeAnalytics(
            long serviceHandle,
            String sdkVersion,
            String applicationClientId,
            String applicationClientVersion
    );

    /**
     * The native handle and analytics are set up for each subscription; runQuery destructs the
     * handle once the request has run.
     */
    @Override
    public Single<ResponseType> query(QueryType query) {
        // The base cancel() below does nothing, so this call only matters in a subclass that
        // overrides it. It runs as soon as query() is called, before anything subscribes.
        cancel();
        // Single.create holds off all native work until subscription, so each subscriber gets its
        // own service handle.
        return Single.create(emitter -> {
            long serviceHandle = construct(server, apiVersion, apiKey);
            initializeAnalytics(serviceHandle, sdkVersion, applicationClientId, applicationClientVersion);
            runQuery(query, serviceHandle, emitter);
        });
    }

    @Override
    public Try<ResponseType> tryQuery(QueryType query) {
        // The handle is built before the try block, so if construct throws, nothing is destructed
        // and the query is not disposed.
        long serviceHandle = construct(server, apiVersion, apiKey);
        try {
            // Here the query is prepared before analytics are initialized, which is the reverse of
            // the order used in query().
            long queryHandler = prepareQuery(query);
            initializeAnalytics(serviceHandle, sdkVersion, applicationClientId, applicationClientVersion);
            return tryQuery(serviceHandle, queryHandler);
        } finally {
            // The query is always disposed on this path, whereas runQuery only disposes it when
            // isAutoDisposable() is true.
            query.dispose();
            destruct(serviceHandle);
        }
    }

    public void dispose(long handle) {
        destruct(handle);
    }

    /**
     * A response whose hasError() is true becomes a failure whose ServiceException carries that
     * response's message and ResponseStatus.
     */
    private Try<ResponseType> failureIfHasError(ResponseType serviceResponse) {
        if (serviceResponse.hasError()) {
            return Try.failure(new ServiceException(serviceResponse.getErrorMessage(), serviceResponse.getResponseStatus()));
        } else {
            return Try.success(serviceResponse);
        }
    }

    /**
     * JniDataModel queries get prepare() before their native handle is read, so that handle
     * reflects the prepared data.
     */
    private long prepareQuery(QueryType queryObject) {
        if (queryObject instanceof JniDataModel) {
            ((JniDataModel) queryObject).prepare();
        }
        return queryObject.getNativeHandle();
    }

    /**
     * A null native result becomes a ServiceException from the no-argument constructor, with the
     * message "Invalid service response". A non-null result then goes through the error check.
     */
    private Try<ResponseType> tryQuery(final long serviceHandle, final long queryHandler) {
        return Try.<ResponseType>of(() -> requestSync(serviceHandle, queryHandler))
                .filter(Objects::nonNull, ServiceException::new)
                .flatMap(this::failureIfHasError);
    }

    private void runQuery(QueryType query, long serviceHandle, final SingleEmitter emitter) {
        final SingleEmitter singleEmitter = emitter;
        try {
            // An early return still passes through the finally block, so the handle is destructed
            // and an auto-disposable query is disposed even though no request was sent.
            if (singleEmitter.isDisposed()) {
                return;
            }
            long qh = prepareQuery(query);
            ResponseType serviceResponse = requestSync(serviceHandle, qh);
            // If the subscriber disposed during the blocking request, the result is dropped and
            // nothing is emitted.
            if (!singleEmitter.isDisposed()) {
                if (serviceResponse != null && !serviceResponse.hasError()) {
                    singleEmitter.onSuccess(serviceResponse);
                } else {
                    // A null response and an error response both end in onError; a null response
                    // gives a null status.
                    String errorMessage = (serviceResponse == null ? "Invalid service response" : serviceResponse.getErrorMessage());
                    singleEmitter.onError(new ServiceException(errorMessage,
                            serviceResponse == null ? null : serviceResponse.getResponseStatus()));
                }
            }
        } finally {
            if (query.isAutoDisposable()) {
                query.dispose();
            }
            destruct(serviceHandle);
        }
    }

    @Override
    public void cancel() {

    }
}
