package com.obsatro.online.sdk.common.internal

import android.content.Context
import com.obsatro.core.route.NativeRouting
import com.obsatro.online.sdk.NativeReachableRange
import com.obsatro.online.sdk.common.service.NativeService
import com.obsatro.online.sdk.common.util.ResourceUtils
import com.obsatro.online.sdk.common.util.StaticLibraryLoader
import com.obsatro.online.sdk.data.reachablerange.ReachableRangeQuery
import com.obsatro.online.sdk.data.reachablerange.ReachableRangeResponse
import com.obsatro.online.sdk.routing.NativeBatchRouting
import com.obsatro.online.sdk.routing.NativeLongDistanceEVRouting
import com.obsatro.online.sdk.routing.NativeMatrixRouting
import com.obsatro.online.sdk.routing.data.RouteQuery
import com.obsatro.online.sdk.routing.data.RouteResponse
import com.obsatro.online.sdk.routing.data.batch.BatchRoutingQuery
import com.obsatro.online.sdk.routing.data.batch.BatchRoutingResponse
import com.obsatro.online.sdk.routing.data.longDistanceEV.LongDistanceEVRoutingQuery
import com.obsatro.online.sdk.routing.data.longDistanceEV.LongDistanceEVRoutingResponse
import com.obsatro.online.sdk.routing.data.matrix.MatrixRoutingQuery
import com.obsatro.online.sdk.routing.data.matrix.MatrixRoutingResponse
import com.obsatro.online.sdk.routing.standin.StandInBatchRouting
import com.obsatro.online.sdk.routing.standin.StandInLongDistanceEVRouting
import com.obsatro.online.sdk.routing.standin.StandInMatrixRouting
import com.obsatro.online.sdk.routing.standin.StandInReachableRange
import com.obsatro.online.sdk.routing.standin.StandInRouting
import com.obsatro.online.sdk.utils.config.loader.ConfigFileLoader

internal class RoutingServices(
    context: Context,
    apiKey: String,
) {
    /**
     * Property initializers run in declaration order, so the config exists before any lazy service
     * reads it. The context is not stored, so later changes to the endpoint file or app version
     * are not seen by this instance.
     */
    private val routingConfig: RoutingConfig = createRoutingConfig(context, apiKey)

    /**
     * Without the native routing library (a JVM host), each native service's stand-in takes its
     * place.
     */
    private val routeLibraryLoaded: Boolean = StaticLibraryLoader.loadLibraryOnlyForDalvik("mapssdk-route-android")

    /**
     * lazy uses synchronized initialization by default, so concurrent first reads still build a
     * single instance.
     */
    val nativeRouting: NativeService<RouteResponse, RouteQuery> by lazy {
        val config = routingConfig
        // The flag is fixed at construction, so every native service of one instance takes the
        // same branch.
        if (routeLibraryLoaded) {
            NativeRouting(config.endpoint, config.apiVersion, config.apiKey, config.sdkVersion, config.applicationId, config.applicationVersion)
        } else {
            StandInRouting(config.endpoint, config.apiVersion, config.apiKey, config.sdkVersion, config.applicationId, config.applicationVersion)
        }
    }

    val nativeLongDistanceEVRouting: NativeService<LongDistanceEVRoutingResponse, LongDistanceEVRoutingQuery> by lazy {
        val config = routingConfig
        if (routeLibraryLoaded) {
            NativeLongDistanceEVRouting(config.endpoint, config.apiVersion, config.apiKey, config.sdkVersion, config.applicationId, config.applicationVersion)
        } else {
            StandInLongDistanceEVRouting(config.endpoint, config.apiVersion, config.apiKey, config.sdkVersion, config.applicationId, config.applicationVersion)
        }
    }

    val nativeReachableRange: NativeService<ReachableRangeResponse, ReachableRangeQuery> by lazy {
        val config = routingConfig
        if (routeLibraryLoaded) {
            NativeReachableRange(config.endpoint, config.apiVersion, config.apiKey, config.sdkVersion, config.applicationId, config.applicationVersion)
        } else {
            StandInReachableRange(config.endpoint, config.apiVersion, config.apiKey, config.sdkVersion, config.applicationId, config.applicationVersion)
        }
    }

    val nativeBatchRouting: NativeService<BatchRoutingResponse, BatchRoutingQuery> by lazy {
        val config = routingConfig
        if (routeLibraryLoaded) {
            NativeBatchRouting(config.endpoint, config.apiVersion, config.apiKey, config.sdkVersion, config.applicationId, config.applicationVersion)
        } else {
            StandInBatchRouting(config.endpoint, config.apiVersion, config.apiKey, config.sdkVersion, config.applicationId, config.applicationVersion)
        }
    }

    val nativeMatrixRouting: NativeService<MatrixRoutingResponse, MatrixRoutingQuery> by lazy {
        val config = routingConfig
        if (routeLibraryLoaded) {
            NativeMatrixRouting(config.endpoint, config.apiVersion, config.apiKey, config.sdkVersion, config.applicationId, config.applicationVersion)
        } else {
            StandInMatrixRouting(config.endpoint, config.apiVersion, config.apiKey, config.sdkVersion, config.applicationId, config.applicationVersion)
        }
    }

    /**
     * Each planner holds the native service it is given here, so it shares the cached instance
     * exposed by the matching native property.
     */
    val routingService: RoutePlanSource by lazy {
        NativeRoutePlanSource(
            nativeRouting,
        )
    }

    val evRoutingService: EvRoutePlanner by lazy {
        LongDistanceEvRoutePlanner(
            nativeLongDistanceEVRouting,
        )
    }

    val reachableRangeService: ReachableRangeProvider by lazy {
        ReachableRangePlanner(
            nativeReachableRange,
        )
    }

    val batchRoutingService: BatchRoutesPlanner by lazy {
        BatchRoutingPlanner(
            nativeBatchRouting,
        )
    }
    val matrixRoutingService: MatrixRoutesService by lazy {
        MatrixRoutesPlanner(
            nativeMatrixRouting,
        )
    }

    /**
     * The endpoint comes from the config file loader and the application id and version from
     * resources, while apiKey is passed through unchanged.
     */
    private fun createRoutingConfig(context: Context, apiKey: String): RoutingConfig {
        val endpoint = ConfigFileLoader.INSTANCE.getRoutingEndpoint(context)
        val applicationId = ResourceUtils.getApplicationUserAgent(context)
        val applicationVersion = ResourceUtils.getApplicationVersion(context)
        return RoutingConfig(endpoint, apiKey, applicationId, applicationVersion)
    }
}
