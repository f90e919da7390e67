/*
 * Bridges routing requests from app code to the routing services held in a RoutingServices
 * instance, offering each operation in a blocking form and a callback form. Query-based operations
 * return an RxJava Single untouched, or subscribe it themselves and report only success or failure
 * to a listener. Specification-based operations turn the service's Try into a Result, or lift the
 * Try into a Single for the callback form. Every callback form subscribes on the io scheduler and
 * observes on the Android main thread, so listeners and callbacks run on the UI thread. Every
 * failure handed back through a Result or a callback's onError is wrapped in a RoutingException.
 */
package com.obsatro.online.sdk.routing;

import android.content.Context;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.Result;
import com.obsatro.online.sdk.common.config.loader.SingleManifestValueLoader;
import com.obsatro.online.sdk.common.functional.Try;
import com.obsatro.online.sdk.common.internal.BatchRouteListener;
import com.obsatro.online.sdk.common.internal.LogTree;
import com.obsatro.online.sdk.common.internal.MatrixRouteListener;
import com.obsatro.online.sdk.common.internal.RouteListener;
import com.obsatro.online.sdk.common.internal.RoutingApi;
import com.obsatro.online.sdk.common.internal.RoutingServices;
import com.obsatro.online.sdk.common.internal.StartStopListener;
import com.obsatro.online.sdk.common.rx.Singles;
import com.obsatro.online.sdk.common.service.ServiceException;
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

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Entry point for planning routes, EV routes, batch and matrix routes and reachable ranges.
 * Each request can be made synchronously or asynchronously with a callback; asynchronous
 * requests run on the working scheduler and deliver their results on the result scheduler.
 */
@Keep
public class OnlineRoutingApi implements RoutingApi {

    /**
     * Requests read their service from this holder at call time, and the holder creates each
     * service on first use, so the constructor never touches the services.
     */
    private final RoutingServices routingContext;

    /**
     * Creates the API with the key read from the manifest value "OnlineRouting.Key".
     *
     * @param context Android context used to read the manifest.
     */
    @Deprecated
    public static RoutingApi create(Context context) {
        // The key is read once, when this call runs, and then handed to the new RoutingServices;
        // later changes to the manifest value do not reach this instance.
        return new OnlineRoutingApi(new RoutingServices(context, getDefaultKey(context)));
    }

    /**
     * Creates the API with the given API key.
     */
    public static RoutingApi create(Context context, String key) {
        // The key is passed through as given; nothing here checks whether it is empty or null.
        return new OnlineRoutingApi(new RoutingServices(context, key));
    }

    /**
     * The services are used as given.
     */
    public OnlineRoutingApi(RoutingServices routingServices) {
        // A null argument is stored as is and fails only when a request first asks it for a
        // service.
        routingContext = routingServices;
    }

    @Override
    public Scheduler getResultScheduler() {
        // Every callback form uses this scheduler in observeOn, so success and error handlers run
        // on the Android main thread and may touch views.
        return AndroidSchedulers.mainThread();
    }

    @Override
    public Scheduler getWorkingScheduler() {
        // The io pool grows as needed, so concurrent asynchronous requests do not queue behind one
        // another here.
        return Schedulers.io();
    }

    @Override
    public Single<ReachableRangeResponse> findReachableRange(ReachableRangeQuery query) {
        // The debug line is logged when the Single is built, not when it is subscribed, so it
        // appears even if the caller never subscribes.
        LogTree.root.d("Single response findReachableRange()");
        // No schedulers are applied, so the caller decides which threads the query runs and emits
        // on.
        return routingContext.getNativeReachableRange().query(query);
    }

    @Override
    public void findReachableRange(ReachableRangeQuery query, StartStopListener callback) {
        // subscribeOn moves the query work off the caller's thread, and observeOn then moves both
        // result branches to the main thread, so the listener is never called on the io pool.
        routingContext.getNativeReachableRange()
                .query(query)
                .subscribeOn(getWorkingScheduler())
                .observeOn(getResultScheduler())
                .subscribe(response -> notifyReachableRangeFound(callback, response),
                        error -> notifyReachableRangeError(callback, error));
    }

    /**
     * The response is only written to the info log; the listener is told of success through
     * onStart and receives no data.
     */
    private static void notifyReachableRangeFound(StartStopListener callback, ReachableRangeResponse response) {
        LogTree.root.i("Reachable range was found\n" + response);
        callback.onStart();
    }

    /**
     * Failure is reported through onStop with no argument, so the listener cannot see the cause; a
     * null message from the error is logged as the text "null".
     */
    private static void notifyReachableRangeError(StartStopListener callback, Throwable error) {
        LogTree.root.e("Couldn't find reachable range\n" + error.getMessage());
        callback.onStop();
    }

    @Override
    public Single<BatchRoutingResponse> planBatchRoute(BatchRoutingQuery query) {
        LogTree.root.d("Single response planBatchRoute()");
        // Like the other Single forms, this returns the service's Single without scheduling,
        // leaving threading to the subscriber.
        return routingContext.getNativeBatchRouting().query(query);
    }

    @Override
    public void planBatchRoute(BatchRoutingQuery query, BatchRouteListener callback) {
        // The Disposable that subscribe returns is not kept, so this request runs to completion or
        // error once started.
        routingContext.getNativeBatchRouting()
                .query(query)
                .subscribeOn(getWorkingScheduler())
                .observeOn(getResultScheduler())
                .subscribe(response -> notifyBatchRouteSuccess(callback, response),
                        error -> notifyBatchRouteError(callback, error));
    }

    /**
     * The batch response goes only to the log; BatchRouteListener.onSuccess takes no arguments.
     */
    private static void notifyBatchRouteSuccess(BatchRouteListener callback, BatchRoutingResponse response) {
        LogTree.root.i("Batch route was planned successfully\n" + response);
        callback.onSuccess();
    }

    /**
     * The listener's onError receives nothing, so the error details exist only in this log line.
     */
    private static void notifyBatchRouteError(BatchRouteListener callback, Throwable throwable) {
        LogTree.root.e("Planing batch route failed: " + throwable.getMessage());
        ServiceException exception = (ServiceException) throwable;
        callback.onError();
    }

    @Override
    public Single<MatrixRoutingResponse> planMatrixRoutes(MatrixRoutingQuery query) {
        LogTree.root.d("Single response planMatrixRoute()");
        return routingContext.getNativeMatrixRouting().query(query);
    }

    @Override
    public void planMatrixRoutes(MatrixRoutingQuery query, MatrixRouteListener callback) {
        // Same threading pattern as the batch form: work on io, both result branches delivered on
        // the main thread.
        routingContext.getNativeMatrixRouting()
                .query(query)
                .subscribeOn(getWorkingScheduler())
                .observeOn(getResultScheduler())
                .subscribe(response -> notifyMatrixRoutingSuccess(callback, response),
                        error -> notifyMatrixRouteError(callback, error));
    }

    /**
     * The matrix response is logged and then dropped; the listener learns only that the request
     * succeeded.
     */
    private static void notifyMatrixRoutingSuccess(MatrixRouteListener callback, MatrixRoutingResponse response) {
        LogTree.root.i("Matrix route was planned successfully\n" + response);
        callback.onSuccess();
    }

    /**
     * The listener is told of failure without the cause; the message is logged first so it is not
     * lost.
     */
    private static void notifyMatrixRouteError(MatrixRouteListener callback, Throwable throwable) {
        LogTree.root.e("Planning matrix route failed: " + throwable.getMessage());
        ServiceException exception = (ServiceException) throwable;
        callback.onError();
    }

    /**
     * This runs on the calling thread. A successful Try becomes Result.success, and a failed one
     * becomes Result.failure wrapping a RoutingException.
     */
    @Override
    public Result<ReachableRangeArea> planReachableRange(ReachableRangeSpecification spec) {
        // The failure helpers return a raw Result, so the chain is narrowed back to
        // Result<ReachableRangeArea> with an unchecked cast.
        return (Result<ReachableRangeArea>) tryPlanReachableRange(spec)
                .map(Result::success)
                .getOrElse(OnlineRoutingApi::reachableRangeFailure);
    }

    /**
     * Shared by the blocking and callback forms, so both reach the same service call and differ
     * only in threading and how failure is delivered.
     */
    private Try<ReachableRangeArea> tryPlanReachableRange(ReachableRangeSpecification spec) {
        return routingContext.getReachableRangeService().calculate(spec);
    }

    @Override
    public void planReachableRange(ReachableRangeSpecification spec, ReachableAreaCallback callback) {
        // The supplier defers the service call until subscription, so calculate runs on the io
        // pool rather than on the thread that called this method.
        Singles.INSTANCE.from(() -> tryPlanReachableRange(spec))
                .subscribeOn(getWorkingScheduler())
                .observeOn(getResultScheduler())
                .subscribe(area -> notifyReachableAreaFound(callback, area), error -> notifyReachableAreaError(callback, error));
    }

    /**
     * Unlike the query-based listeners, this callback receives the computed area itself.
     */
    private static void notifyReachableAreaFound(ReachableAreaCallback callback, ReachableRangeArea area) {
        LogTree.root.i("Route was planned successfully\n" + area);
        callback.onSuccess(area);
    }

    /**
     * The throwable is wrapped in a RoutingException, the same type the blocking form puts into
     * Result.failure, so both forms report the same exception type.
     */
    private static void notifyReachableAreaError(ReachableAreaCallback callback, Throwable throwable) {
        LogTree.root.e("Planning route failed: " + throwable.getMessage());
        callback.onError(new RoutingException(throwable));
    }

    @Override
    public Result<EvRoutePlan> planRoute(EvRouteSpecification spec) {
        // Runs on the calling thread; a successful EvRoutePlan becomes Result.success and any
        // failure becomes a RoutingException inside Result.failure.
        return (Result<EvRoutePlan>) tryPlanEvRoute(spec)
                .map(Result::success)
                .getOrElse(OnlineRoutingApi::evRouteFailure);
    }

    @Override
    public void planRoute(EvRouteSpecification spec, EvRouteCallback callback) {
        // The EV planning call happens inside the supplier, so it runs on the io pool only once
        // subscribed, and its outcome reaches the callback on the main thread.
        Singles.INSTANCE.from(() -> tryPlanEvRoute(spec))
                .subscribeOn(getWorkingScheduler())
                .observeOn(getResultScheduler())
                .subscribe(plan -> notifyEvRoutePlanned(callback, plan),
                        throwable -> notifyEvRouteError(callback, throwable));
    }

    /**
     * Both planRoute overloads for EV specifications go through here, keeping the service lookup
     * in one place.
     */
    private Try<EvRoutePlan> tryPlanEvRoute(EvRouteSpecification spec) {
        return routingContext.getEvRoutingService().planRoute(spec);
    }

    private static void notifyEvRoutePlanned(EvRouteCallback callback, EvRoutePlan plan) {
        LogTree.root.i("Route was planned successfully\n" + plan);
        callback.onSuccess(plan);
    }

    private static void notifyEvRouteError(EvRouteCallback callback, Throwable throwable) {
        LogTree.root.e("Planning route failed: " + throwable.getMessage());
        callback.onError(new RoutingException(throwable));
    }

    @Override
    public Result<BatchRoutesPlan> planRoutes(BatchRoutesSpecification spec) {
        // Blocking form: the batch plan is computed on the calling thread, so calling it from the
        // main thread stalls the UI for the length of the request.
        return (Result<BatchRoutesPlan>) tryPlanBatchRoutes(spec)
                .map(Result::success)
                .getOrElse(OnlineRoutingApi::batchRoutesFailure);
    }

    @Override
    public void planRoutes(BatchRoutesSpecification spec, BatchRoutesCallback callback) {
        // Deferring the call through the supplier keeps planBatchRoutes off the caller's thread.
        Singles.INSTANCE.from(() -> tryPlanBatchRoutes(spec))
                .subscribeOn(getWorkingScheduler())
                .observeOn(getResultScheduler())
                .subscribe(plan -> notifyBatchRoutesSuccess(callback, plan),
                        throwable -> notifyBatchRoutesError(callback, throwable));
    }

    /**
     * Read from RoutingServices on each call, so each request uses whatever service the holder
     * returns at that moment.
     */
    private Try<BatchRoutesPlan> tryPlanBatchRoutes(BatchRoutesSpecification spec) {
        return routingContext.getBatchRoutingService().planBatchRoutes(spec);
    }

    private static void notifyBatchRoutesSuccess(BatchRoutesCallback callback, BatchRoutesPlan plan) {
        LogTree.root.i("Route was planned successfully\n" + plan);
        callback.onSuccess(plan);
    }

    private static void notifyBatchRoutesError(BatchRoutesCallback callback, Throwable throwable) {
        LogTree.root.e("Planning route failed: " + throwable.getMessage());
        callback.onError(new RoutingException(throwable));
    }

    @Override
    public Result<MatrixRoutesPlan> planRoutes(MatrixRoutesSpecification spec) {
        // Same conversion as the other specification forms; only the plan type and the failure
        // helper differ.
        return (Result<MatrixRoutesPlan>) tryPlanMatrixRoutes(spec)
                .map(Result::success)
                .getOrElse(OnlineRoutingApi::matrixRoutesFailure);
    }

    @Override
    public void planRoutes(MatrixRoutesSpecification spec, MatrixRoutesCallback callback) {
        // The matrix plan or its wrapped error is delivered on the main thread through the
        // callback.
        Singles.INSTANCE.from(() -> tryPlanMatrixRoutes(spec))
                .subscribeOn(getWorkingScheduler())
                .observeOn(getResultScheduler())
                .subscribe(plan -> notifyMatrixRoutesPlanned(callback, plan),
                        error -> notifyMatrixRoutesError(callback, error));
    }

    /**
     * planRoutes is overloaded on the specification type, so this helper picks the matrix service
     * and the batch helper picks the batch service.
     */
    private Try<MatrixRoutesPlan> tryPlanMatrixRoutes(MatrixRoutesSpecification spec) {
        return routingContext.getMatrixRoutingService().planRoutes(spec);
    }

    private static void notifyMatrixRoutesPlanned(MatrixRoutesCallback callback, MatrixRoutesPlan plan) {
        LogTree.root.i("Route was planned successfully\n" + plan);
        callback.onSuccess(plan);
    }

    private static void notifyMatrixRoutesError(MatrixRoutesCallback callback, Throwable throwable) {
        LogTree.root.e("Planning route failed: " + throwable.getMessage());
        callback.onError(new RoutingException(throwable));
    }

    @Override
    public Single<RouteResponse> planRoute(RouteQuery query) {
        LogTree.root.d("Single response planRoute()");
        // Returned without schedulers or error mapping, so subscribers see the service's own
        // errors, not RoutingException.
        return routingContext.getNativeRouting().query(query);
    }

    @Override
    public void planRoute(RouteQuery query, RouteListener callback) {
        // The route response is consumed here: the listener's onSuccess and onError take no
        // arguments, so callers needing the route itself must use the Single form.
        routingContext.getNativeRouting()
                .query(query)
                .subscribeOn(getWorkingScheduler())
                .observeOn(getResultScheduler())
                .subscribe(response -> onRoutePlanned(callback, response), error -> onRouteFailure(callback, error));
    }

    /**
     * Logs the whole response at info level; the listener gets only the success signal.
     */
    private static void onRoutePlanned(RouteListener callback, RouteResponse response) {
        LogTree.root.i("Route was planned successfully\n" + response);
        callback.onSuccess();
    }

    /**
     * The failure message is logged before the listener's onError, which carries no error object.
     */
    private static void onRouteFailure(RouteListener callback, Throwable throwable) {
        LogTree.root.e("Planning route failed: " + throwable.getMessage());
        ServiceException exception = (ServiceException) throwable;
        callback.onError();
    }

    @Override
    public Result<RoutePlan> planRoute(RouteSpecification spec) {
        // Blocking on the calling thread; the unchecked cast restores the Result's type after the
        // raw-typed routeFailure fallback.
        return (Result<RoutePlan>) tryPlanRoute(spec)
                .map(Result::success)
                .getOrElse(OnlineRoutingApi::routeFailure);
    }

    @Override
    public void planRoute(RouteSpecification spec, RouteCallback callback) {
        // Plan computation runs on the io pool, and notifyRouteSuccess or notifyRouteError runs on
        // the main thread.
        Singles.INSTANCE.from(() -> tryPlanRoute(spec))
                .subscribeOn(getWorkingScheduler())
                .observeOn(getResultScheduler())
                .subscribe(plan -> notifyRouteSuccess(callback, plan), error -> notifyRouteError(callback, error));
    }

    /**
     * The single point where a RouteSpecification reaches the routing service, shared by the
     * blocking and callback forms.
     */
    private Try<RoutePlan> tryPlanRoute(RouteSpecification spec) {
        return routingContext.getRoutingService().plan(spec);
    }

    private static void notifyRouteSuccess(RouteCallback callback, RoutePlan plan) {
        LogTree.root.i("Route was planned successfully\n" + plan);
        callback.onSuccess(plan);
    }

    private static void notifyRouteError(RouteCallback callback, Throwable throwable) {
        LogTree.root.e("Planning route failed: " + throwable.getMessage());
        callback.onError(new RoutingException(throwable));
    }

    /**
     * Each failure helper has the same body; separate methods give each getOrElse a method
     * reference, and each wraps the cause in RoutingException.
     */
    private static Result evRouteFailure(Throwable error) {
        return Result.failure(new RoutingException(error));
    }

    private static Result matrixRoutesFailure(Throwable error) {
        return Result.failure(new RoutingException(error));
    }

    private static Result routeFailure(Throwable error) {
        return Result.failure(new RoutingException(error));
    }

    private static Result batchRoutesFailure(Throwable error) {
        return Result.failure(new RoutingException(error));
    }

    private static Result reachableRangeFailure(Throwable error) {
        return Result.failure(new RoutingException(error));
    }

    /**
     * Used only by the deprecated create overload; the key comes from the app manifest under the
     * name "OnlineRouting.Key".
     */
    private static String getDefaultKey(Context context) {
        return new SingleManifestValueLoader(context, "OnlineRouting.Key").getValue();
    }
}
