package com.obsatro.online.sdk.common.service;

import com.obsatro.online.sdk.common.functional.Try;
import io.reactivex.rxjava3.core.Single;
import com.obsatro.online.sdk.common.jni.NativeObject;

/**
 * Contract for sending a native query, either as a deferred Single or as a blocking Try; cancel()
 * stops an ongoing request.
 */
public interface Service<ResponseType extends ServiceResponse, QueryType extends NativeObject> {

    /**
     * Send {@link QueryType} to service
     *
     * @param queryBuilder query builder
     * @return {@link Single}, with {@link ResponseType} as value
     */
    Single<ResponseType> query(QueryType queryBuilder);

    /**
     * Send {@link QueryType} to service
     *
     * @param queryBuilder query builder
     * @return {@link Try}, with {@link ResponseType} as value
     */
    Try<ResponseType> tryQuery(QueryType queryBuilder);

    /**
     * Force cancel service request.
     */
    void cancel();
}
