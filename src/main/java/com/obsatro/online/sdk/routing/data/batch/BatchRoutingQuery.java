/*
 * Combines route and reachable-range queries into one native batch object through JNI. prepare
 * creates the native batch, then takes each sub-query in list order, route queries first. Each
 * sub-query is prepared, its handle is attached to the batch, and its own native object is
 * disposed. prepare returns the batch handle, which getNativeHandle also exposes. dispose releases
 * the batch object, so it is meant to follow a prepare call.
 */
package com.obsatro.online.sdk.routing.data.batch;

import com.obsatro.online.sdk.common.jni.BaseRequestQuery;
import com.obsatro.online.sdk.common.util.StaticLibraryLoader;
import com.obsatro.online.sdk.data.reachablerange.ReachableRangeQuery;
import com.obsatro.online.sdk.routing.data.RouteQuery;

import java.util.List;
import java.util.Objects;

/**
 * Object representing DTO for create batch routing request
 */
@Deprecated
public class BatchRoutingQuery extends BaseRequestQuery {
    /**
     * Stays 0 until prepare assigns the handle returned by nativeConstruct.
     */
    public long nativeHandle = 0L;

    public List<RouteQuery> routeQuerys;

    public List<ReachableRangeQuery> reachableRangeQuerys;

    static {
        // Runs once when the class is initialised, before any native method below can be reached.
        StaticLibraryLoader.loadLibraryOnlyForDalvik("mapssdk-route-android");
    }

    /**
     * Both lists are stored by reference and either may be null; prepare skips a null list.
     */
    public BatchRoutingQuery(List<RouteQuery> routeQuerys, List<ReachableRangeQuery> reachableRangeQuerys) {
        this.routeQuerys = routeQuerys;
        this.reachableRangeQuerys = reachableRangeQuerys;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BatchRoutingQuery that = (BatchRoutingQuery) o;
        // Only the two lists take part, so a prepared and an unprepared query holding equal lists
        // compare equal.
        return Objects.equals(routeQuerys, that.routeQuerys)
                && Objects.equals(reachableRangeQuerys, that.reachableRangeQuerys);
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only the lists; a null list counts as 0, so two null lists
        // give 0.
        int result = (routeQuerys != null ? routeQuerys.hashCode() : 0);
        result = 31 * result + (reachableRangeQuerys != null ? reachableRangeQuerys.hashCode() : 0);
        return result;
    }

    @Override
    public long prepare() {
        // The batch must exist first, because every sub-query is attached to this handle.
        nativeHandle = nativeConstruct();

        if (routeQuerys != null) {
            for (RouteQuery routeQuery : routeQuerys) {
                // A sub-query's native handle is only valid between its prepare and dispose, so
                // the attach call sits between them.
                routeQuery.prepare();
                nativeWithRouteQuery(nativeHandle, routeQuery.getNativeHandle());
                // Released immediately after attaching, so no sub-query handle is kept by this
                // object.
                routeQuery.dispose();
            }
        }

        if (reachableRangeQuerys != null) {
            for (ReachableRangeQuery reachableRangeQuery : reachableRangeQuerys) {
                reachableRangeQuery.prepare();
                nativeWithReachableRangeQuery(nativeHandle, reachableRangeQuery.getNativeHandle());
                reachableRangeQuery.dispose();
            }
        }

        return nativeHandle;
    }

    @Override
    public String toString() {
        return "BatchRoutingQuery{" +
                "routeQuerys=" + routeQuerys +
                ", reachableRangeQuerys=" + reachableRangeQuerys +
                '}';
    }

    public static native void nativeDestruct(long nativeHandle);

    public static native long nativeConstruct();

    public static native void nativeWithRouteQuery(long handle, long nativeRouteQueryHandle);

    public static native void nativeWithReachableRangeQuery(long handle, long nativeReachableRangeQueryHandle);

    @Override
    public void dispose() {
        // Releases only the batch object; the sub-query objects were already released during
        // prepare.
        nativeDestruct(nativeHandle);
    }

    @Override
    public long getNativeHandle() {
        return nativeHandle;
    }

    public List<ReachableRangeQuery> getReachableRangeQuerys() {
        return reachableRangeQuerys;
    }

    public List<RouteQuery> getRouteQuerys() {
        return routeQuerys;
    }
}
