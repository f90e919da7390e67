package com.obsatro.online.sdk.common.internal

import android.content.Context
import com.obsatro.core.route.NativeRouting
import com.obsatro.online.sdk.NativeReachableRange
import com.obsatro.online.sdk.common.service.NativeService
import com.obsatro.online.sdk.common.util.ResourceUtils
import com.obsatro.online.sdk.routing.NativeBatchRouting
import com.obsatro.online.sdk.routing.NativeLongDistanceEVRouting
import com.obsatro.online.sdk.routing.NativeMatrixRouting
import com.obsatro.online.sdk.routing.batch.BatchRoutingService
import com.obsatro.online.sdk.routing.ev.EvRoutingService
import com.obsatro.online.sdk.routing.matrix.MatrixRoutingService
import com.obsatro.online.sdk.routing.reachablerange.ReachableRangeService
import com.obsatro.online.sdk.routing.route.RouteService
import com.obsatro.online.sdk.utils.config.loader.ConfigFileLoader

/**
 * Routing config is built once at construction, and each native service and planner is created on
 * first access and then reused.
 */
internal class RoutingServices(
    context: Context,
    apiKey: String,
) {
    /**
     * Values are read from the Context right away, so no reference to the Context is kept.
     */
    private val routingConfig: RoutingConfig = createRoutingConfig(context, apiKey)

    /**
     * Default lazy is synchronized, so concurrent first access creates only one NativeRouting.
     */
    private val nativeRouting: NativeService by lazy {
        val config = routingConfig

        NativeRouting(config.endpoint, config.apiVersion, config.apiKey, config.sdkVersion, config.applicationId, config.applicationVersion)
    }

    private val nativeLongDistanceEVRouting: NativeService by lazy {
        val config = routingConfig

        NativeLongDistanceEVRouting(
            config.endpoint,
            config.apiVersion,
            config.apiKey,
            config.sdkVersion,
            config.applicationId,
            config.applicationVersion,
        )
    }

    private val nativeReachableRange: NativeService by lazy {
        val config = routingConfig
        NativeReachableRange(
            config.endpoint,
            config.apiVersion,
            config.apiKey,
            config.sdkVersion,
            config.applicationId,
            config.applicationVersion,
        )
    }

    private val nativeBatchRouting: NativeService by lazy {
        val config = routingConfig
        NativeBatchRouting(
            config.endpoint,
            config.apiVersion,
            config.apiKey,
            config.sdkVersion,
            config.applicationId,
            config.applicationVersion,
        )
    }

    private val nativeMatrixRouting: NativeService by lazy {
        val config = routingConfig
        NativeMatrixRouting(
            config.endpoint,
            config.apiVersion,
            config.apiKey,
            config.sdkVersion,
            config.applicationId,
            config.applicationVersion,
        )
    }

    /**
     * Each public service wraps its own native service, so touching one does not create the
     * others.
     */
    val routingService: RouteService by lazy {
        RoutePlanner(
            nativeRouting,
        )
    }

    val evRoutingService: EvRoutingService by lazy {
        LongDistanceEvRoutePlanner(
            nativeLongDistanceEVRouting,
        )
    }

    val reachableRangeService: ReachableRangeService by lazy {
        ReachableRangePlanner(
            nativeReachableRange,
        )
    }

    val batchRoutingService: BatchRoutingService by lazy {
        BatchRoutingPlanner(
            nativeBatchRouting,
        )
    }
    val matrixRoutingService: MatrixRoutingService by lazy {
        MatrixRoutesPlanner(
            nativeMatrixRouting,
        )
    }

    /**
     * Only endpoint, apiKey, applicationId and applicationVersion are passed in, so RoutingConfig
     * supplies apiVersion and sdkVersion itself.
     */
    private fun createRoutingConfig(context: Context, apiKey: String): RoutingConfig {
        val endpoint = ConfigFileLoader.INSTANCE.getRoutingEndpoint(context)
        val applicationId = ResourceUtils.getApplicationUserAgent(context)
        val applicationVersion = ResourceUtils.getApplicationVersion(context)
        return RoutingConfig(endpoint, apiKey, applicationId, applicationVersion)
    }
}
