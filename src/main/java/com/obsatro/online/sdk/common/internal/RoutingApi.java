/*
 * Declares each routing entry point twice: once returning a value and once as a void method that
 * reports to a listener or callback. Query forms use the data-side types and return an RxJava
 * Single. Specification forms use the route-side types and return a Result. EV routing is offered
 * only as a specification, with no query overload.
 */
package com.obsatro.online.sdk.common.internal;

import com.obsatro.online.sdk.common.Result;
import com.obsatro.online.sdk.common.rx.RxContext;
import com.obsatro.online.sdk.data.reachablerange.ReachableRangeQuery;
import com.obsatro.online.sdk.data.reachablerange.ReachableRangeResponse;
import com.obsatro.online.sdk.routing.batch.BatchRoutesCallback;
import com.obsatro.online.sdk.routing.batch.BatchRoutesPlan;
import com.obsatro.online.sdk.routing.batch.BatchRoutesSpecification;
import com.obsatro.online.sdk.routing.data.RouteQuery;
import com.obsatro.online.sdk.routing.data.RouteResponse;
import com.obsatro.online.sdk.routing.data.batch.BatchRoutingQuery;
import com.obsatro.online.sdk.routing.data.batch.BatchRoutingResponse;
import com.obsatro.online.sdk.routing.data.matrix.MatrixRoutingQuery;
import com.obsatro.online.sdk.routing.data.matrix.MatrixRoutingResponse;
import com.obsatro.online.sdk.routing.ev.EvRouteCallback;
import com.obsatro.online.sdk.routing.ev.EvRoutePlan;
import com.obsatro.online.sdk.routing.ev.EvRouteSpecification;
import com.obsatro.online.sdk.routing.matrix.MatrixRoutesCallback;
import com.obsatro.online.sdk.routing.matrix.MatrixRoutesPlan;
import com.obsatro.online.sdk.routing.matrix.MatrixRoutesSpecification;
import com.obsatro.online.sdk.routing.reachablerange.ReachableAreaCallback;
import com.obsatro.online.sdk.routing.reachablerange.ReachableRangeArea;
import com.obsatro.online.sdk.routing.reachablerange.ReachableRangeSpecification;
import com.obsatro.online.sdk.routing.route.RouteCallback;
import com.obsatro.online.sdk.routing.route.RoutePlan;
import com.obsatro.online.sdk.routing.route.RouteSpecification;

import io.reactivex.rxjava3.core.Single;

/**
 * Routing, EV routing, batch and matrix routing and reachable range: each as a query that gives
 * a Single or tells a listener, or as a specification that gives a Result or tells a callback.
 */
public interface RoutingApi extends RxContext {

    Single<ReachableRangeResponse> findReachableRange(ReachableRangeQuery query);

    /**
     * The reachable range query reports to a StartStopListener, unlike the other query forms,
     * whose listeners are named for their routing kind.
     */
    void findReachableRange(ReachableRangeQuery query, StartStopListener callback);

    Single<BatchRoutingResponse> planBatchRoute(BatchRoutingQuery query);

    void planBatchRoute(BatchRoutingQuery query, BatchRouteListener callback);

    Single<MatrixRoutingResponse> planMatrixRoutes(MatrixRoutingQuery query);

    void planMatrixRoutes(MatrixRoutingQuery query, MatrixRouteListener callback);

    Result<ReachableRangeArea> planReachableRange(ReachableRangeSpecification spec);

    void planReachableRange(ReachableRangeSpecification spec, ReachableAreaCallback callback);

    Result<EvRoutePlan> planRoute(EvRouteSpecification spec);

    void planRoute(EvRouteSpecification spec, EvRouteCallback callback);

    /**
     * planRoutes is chosen by the argument's static type, so a BatchRoutesSpecification and a
     * MatrixRoutesSpecification reach different methods under one name.
     */
    Result<BatchRoutesPlan> planRoutes(BatchRoutesSpecification spec);

    void planRoutes(BatchRoutesSpecification spec, BatchRoutesCallback callback);

    Result<MatrixRoutesPlan> planRoutes(MatrixRoutesSpecification spec);

    void planRoutes(MatrixRoutesSpecification spec, MatrixRoutesCallback callback);

    Single<RouteResponse> planRoute(RouteQuery query);

    /**
     * RouteListener receives only onSuccess or onError and no RouteResponse, so a caller that
     * needs the response uses the Single overload above.
     */
    void planRoute(RouteQuery query, RouteListener callback);

    /**
     * The RoutingMappers functions toRouteQuery and toRoutePlan convert RouteSpecification to
     * RouteQuery and RouteResponse to RoutePlan, linking this form to the query form.
     */
    Result<RoutePlan> planRoute(RouteSpecification spec);

    void planRoute(RouteSpecification spec, RouteCallback callback);
}
