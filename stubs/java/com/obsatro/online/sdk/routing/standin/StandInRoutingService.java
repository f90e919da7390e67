package com.obsatro.online.sdk.routing.standin;

import com.obsatro.online.sdk.common.functional.Try;
import com.obsatro.online.sdk.common.jni.NativeObject;
import com.obsatro.online.sdk.common.service.NativeService;
import com.obsatro.online.sdk.common.service.ServiceResponse;

import io.reactivex.rxjava3.core.Single;

/**
 * Stand-in for a routing service of the native library mapssdk-route-android, chosen by
 * RoutingServices when that library isn't loaded. It answers a query from the query's own fields
 * with StandInRouteEngine, so no native handle is built; the Single runs when subscribed, and the
 * Try at once, as NativeService's do.
 */
public abstract class StandInRoutingService<R extends ServiceResponse, Q extends NativeObject> extends NativeService<R, Q> {

    protected StandInRoutingService(String server, String apiVersion, String apiKey, String sdkVersion,
                                    String applicationClientId, String applicationClientVersion) {
        super(server, apiVersion, apiKey, sdkVersion, applicationClientId, applicationClientVersion);
    }

    /** Computes the response; throws ServiceException for a query that can't be answered. */
    protected abstract R answer(Q query) throws Exception;

    @Override
    public Single<R> query(Q query) {
        return Single.fromCallable(() -> answer(query));
    }

    @Override
    public Try<R> tryQuery(Q query) {
        return Try.of(() -> answer(query));
    }

    @Override
    public long construct(String server, String apiVersion, String apiKey) {
        return 0;
    }

    @Override
    public void destruct(long handle) {
    }

    @Override
    public <T> T requestSync(long handle, long queryHandle) {
        throw new UnsupportedOperationException("the stand-in answers queries, not native handles");
    }

    @Override
    public void cancel(long handle) {
    }

    @Override
    public void initializeAnalytics(long serviceHandle, String sdkVersion, String applicationClientId, String applicationClientVersion) {
    }
}
