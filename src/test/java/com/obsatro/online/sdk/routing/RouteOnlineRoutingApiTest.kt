/*
 * Calls the online routing API with fixed city coordinates and checks its answers against a
 * great-circle distance computed in the test. The cases cover plain route queries, EV routes with
 * charging stops, batch and matrix requests, reachable ranges and the callback variants. Expected
 * values come from meters, or from budgets and speeds. They imply that legs run along the great
 * circle, that travel time follows from a speed, and that reachable boundaries sit at the reach of
 * the tightest budget. Results are read either through blockingGet or through isSuccess, value and
 * cause.
 */
package com.obsatro.online.sdk.routing

import android.os.Looper
import com.obsatro.online.sdk.common.jni.NativeObject
import com.obsatro.online.sdk.common.location.LatLng
import com.obsatro.online.sdk.data.reachablerange.ReachableRangeQueryBuilder
import com.obsatro.online.sdk.routing.batch.BatchRoutesSpecification
import com.obsatro.online.sdk.routing.data.RouteQueryBuilder
import com.obsatro.online.sdk.routing.data.TravelMode
import com.obsatro.online.sdk.routing.data.matrix.MatrixRoutingQueryBuilder
import com.obsatro.online.sdk.routing.ev.EvRouteSpecification
import com.obsatro.online.sdk.routing.ev.charging.ChargingDescriptor
import com.obsatro.online.sdk.routing.matrix.MatrixRoutesSpecification
import com.obsatro.online.sdk.routing.reachablerange.ReachableAreaCallback
import com.obsatro.online.sdk.routing.reachablerange.ReachableRangeArea
import com.obsatro.online.sdk.routing.reachablerange.ReachableRangeBudgetDescriptor
import com.obsatro.online.sdk.routing.reachablerange.ReachableRangeSpecification
import com.obsatro.online.sdk.routing.route.ElectricVehicleDescriptor
import com.obsatro.online.sdk.routing.route.RouteCalculationDescriptor
import com.obsatro.online.sdk.routing.route.RouteCallback
import com.obsatro.online.sdk.routing.route.RoutePlan
import com.obsatro.online.sdk.routing.route.RouteSpecification
import com.obsatro.online.sdk.routing.route.vehicle.ElectricVehicleConsumption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/** Routing and reachable range through OnlineRoutingApi, answered by the routing stand-ins. */
@RunWith(RobolectricTestRunner::class)
class RouteOnlineRoutingApiTest {

    private val amsterdam = LatLng(52.3676, 4.9041)
    private val utrecht = LatLng(52.0907, 5.1214)
    private val berlin = LatLng(52.5200, 13.4050)
    /**
     * JUnit builds one instance of the class per test method, so each test gets its own API
     * instance.
     */
    private val api = OnlineRoutingApi.create(RuntimeEnvironment.getApplication(), "key")

    /**
     * Haversine distance on a sphere of radius 6371008.8 m, the mean Earth radius. h is the
     * squared half-chord, and 2·R·asin(√h) turns it into arc length. Amsterdam to Berlin comes to
     * about 577 km.
     */
    private fun meters(a: LatLng, b: LatLng): Double {
        val dLat = Math.toRadians(b.latitude - a.latitude)
        val dLon = Math.toRadians(b.longitude - a.longitude)
        val h = sin(dLat / 2) * sin(dLat / 2) +
            cos(Math.toRadians(a.latitude)) * cos(Math.toRadians(b.latitude)) * sin(dLon / 2) * sin(dLon / 2)
        return 2 * 6371008.8 * asin(sqrt(h))
    }

    @Test
    fun routeQueryGivesOneLegPerStopPairWithGreatCircleLengthsAndTimesFromTheSpeed() {
        val query = RouteQueryBuilder(amsterdam, berlin)
            .withWayPoints(arrayOf(utrecht))
            .withTravelMode(TravelMode.CAR)
            .withVehicleMaxSpeedInKph(72)
            .build()
        // single() takes the route and also fails the test unless exactly one came back.
        val route = api.planRoute(query).blockingGet().routes.single()

        // Amsterdam, Utrecht and Berlin form two stop pairs, hence two legs.
        assertEquals(2, route.legs.size)
        assertEquals(meters(amsterdam, utrecht), route.legs[0].summary.lengthInMeters.toDouble(), 1.0)
        assertEquals(meters(utrecht, berlin), route.legs[1].summary.lengthInMeters.toDouble(), 1.0)
        // 72 km/h is 20 m/s.
        assertEquals(route.legs[1].summary.lengthInMeters / 20.0, route.legs[1].summary.travelTimeInSeconds.toDouble(), 1.0)
        // Leg lengths are whole meters, so their sum can differ from the route total by rounding.
        // The 2 m tolerance allows one meter per leg.
        assertEquals(route.legs.sumOf { it.summary.lengthInMeters }.toDouble(), route.summary.lengthInMeters.toDouble(), 2.0)
        assertEquals(amsterdam, route.coordinates.first())
        assertEquals(berlin, route.coordinates.last())
        // The matching data is a native object. A non-zero handle shows it was allocated, and
        // dispose releases it before the test ends.
        val matchingData = route.asMatchingDataProvider() as NativeObject
        assertTrue(matchingData.nativeHandle != 0L)
        matchingData.dispose()

        // The same route planned from a specification.
        val plan = api.planRoute(
            RouteSpecification.Builder(amsterdam, berlin)
                .routeCalculationDescriptor(RouteCalculationDescriptor.Builder().waypoints(listOf(utrecht)).build())
                .build()
        )
        assertTrue(plan.isSuccess)
        assertEquals(2, plan.value().routes.single().legs.size)
        // Both request styles must give exactly the same length for the first leg.
        assertEquals(route.legs[0].summary.lengthInMeters, plan.value().routes.single().legs[0].summary.lengthInMeters)
    }

    @Test
    fun evRouteStopsToChargeWhereTheChargeRunsShort() {
        // 20 kWh per 100 km: the ~577 km trip needs ~115 kWh, with 30 kWh aboard and 60 kWh at most.
        val vehicle = ElectricVehicleDescriptor.Builder(
            ElectricVehicleConsumption(60.0, 30.0, 0.0, mapOf(50.0 to 20.0, 120.0 to 20.0))
        ).build()
        val spec = EvRouteSpecification.Builder(amsterdam, berlin, vehicle, ChargingDescriptor(5.0, 10.0, emptyList())).build()
        val route = api.planRoute(spec).value().routes.single()

        // At the same rate, a full 60 kWh used down to the 10 kWh kept covers 250 km. After 100 +
        // 250 km, about 227 km remain, needing about 45 kWh, which a full charge covers. That
        // makes three legs, and the last ends without charging.
        assertEquals(3, route.legs.size)
        // The first stop comes once 20 kWh (30 less the 10 kept at stops) are used: after 100 km.
        assertEquals(100_000.0, route.legs[0].legSummary!!.summary.lengthInMeters!!.toDouble(), 1.0)
        // The stop charges to the 60 kWh maximum.
        assertEquals(60.0, route.legs[0].legSummary!!.chargingInformationAtEndOfLeg!!.targetChargeInkWh!!, 1e-6)
        assertNull(route.legs[2].legSummary!!.chargingInformationAtEndOfLeg)
        // The stops lie on the great circle, so the whole route matches the direct distance.
        assertEquals(meters(amsterdam, berlin), route.routeSummary!!.summary.lengthInMeters!!.toDouble(), 1.0)
        assertTrue(route.routeSummary!!.totalChargingTime!! > 0)

        // This car holds at most 10 kWh and keeps 10 kWh at stops, so no charge yields any range
        // and planning fails with RoutingException.
        val unreachable = EvRouteSpecification.Builder(amsterdam, berlin,
            ElectricVehicleDescriptor.Builder(ElectricVehicleConsumption(10.0, 10.0, 0.0, mapOf(80.0 to 20.0))).build(),
            ChargingDescriptor(5.0, 10.0, emptyList())).build()
        assertTrue(api.planRoute(unreachable).cause() is RoutingException)
    }

    @Test
    fun batchAnswersEachRouteAndRangeInOrder() {
        val spec = BatchRoutesSpecification.Builder()
            .routeSpecifications(listOf(RouteSpecification.Builder(amsterdam, utrecht).build(), RouteSpecification.Builder(amsterdam, berlin).build()))
            .reachableRangeSpecifications(listOf(ReachableRangeSpecification.Builder(utrecht)
                .reachableRangeBudgetDescriptor(ReachableRangeBudgetDescriptor.Builder().distanceBudgetInMeters(5000.0).build()).build()))
            .build()
        // Routes come back in the order their specifications were given, so index 1 is Amsterdam
        // to Berlin. The single range is centred on its origin, Utrecht.
        val plan = api.planRoutes(spec).value()

        assertEquals(2, plan.routes.size)
        assertEquals(meters(amsterdam, berlin), plan.routes[1].routes.single().summary.lengthInMeters.toDouble(), 1.0)
        assertEquals(utrecht, plan.reachableRangeAreas.single().center)
    }

    @Test
    fun matrixGivesASummaryForEveryOriginAndDestination() {
        // Two origins times two destinations gives 4 routes, Utrecht to Utrecht included. Results
        // are keyed by the origin and destination pair.
        val plan = api.planRoutes(MatrixRoutesSpecification.Builder(listOf(amsterdam, utrecht), listOf(berlin, utrecht)).build()).value()

        assertEquals(4, plan.totalRoutes)
        val key = plan.routes.keys.single { it.origin == utrecht && it.destination == berlin }
        assertEquals(meters(utrecht, berlin), plan.routes.getValue(key).summary.lengthInMeters.toDouble(), 1.0)

        // The query-builder variant with one origin and one destination reports one successful
        // route.
        val response = api.planMatrixRoutes(MatrixRoutingQueryBuilder(listOf(amsterdam), listOf(berlin)).build()).blockingGet()
        assertEquals(1, response.successfulRoutes)
    }

    @Test
    fun reachableRangeIsAPolygonAtTheSmallestBudgetsReach() {
        // 600 s at 80 km/h reach 13.3 km, so the 10 km distance budget bounds the range.
        val spec = ReachableRangeSpecification.Builder(amsterdam)
            .reachableRangeBudgetDescriptor(ReachableRangeBudgetDescriptor.Builder()
                .distanceBudgetInMeters(10_000.0).timeBudgetInSeconds(600.0).build())
            .build()
        val area = api.planReachableRange(spec).value()

        assertEquals(amsterdam, area.center)
        // Sixteen boundary points, each 10 km from the centre within 1 m, with the first lying
        // north of it.
        assertEquals(16, area.boundary.size)
        area.boundary.forEach { assertEquals(10_000.0, meters(amsterdam, it), 1.0) }
        assertTrue(area.boundary[0].latitude > amsterdam.latitude)

        val timeOnly = api.findReachableRange(ReachableRangeQueryBuilder(amsterdam).withTimeBudgetInSeconds(600.0).build()).blockingGet()
        // With a time budget alone, the radius comes from 80 km/h: 600 s × 80 / 3.6 = 13,333 m,
        // checked here on the fifth boundary point.
        assertEquals(600 * 80 / 3.6, meters(amsterdam, timeOnly.result.boundary[4]), 1.0)

        // Without any budget, the result fails with a RoutingException carrying this exact
        // message.
        val noBudget = api.planReachableRange(ReachableRangeSpecification.Builder(amsterdam).build())
        assertFalse(noBudget.isSuccess)
        assertTrue(noBudget.cause() is RoutingException)
        assertEquals("A distance, time, energy or fuel budget is required", noBudget.cause().message)
    }

    @Test
    fun callbackVariantsPlanOffTheMainThreadAndAnswerOnIt() {
        var plan: RoutePlan? = null
        var error: RoutingException? = null
        var thread: Thread? = null
        api.planRoute(RouteSpecification.Builder(amsterdam, utrecht).build(), object : RouteCallback {
            override fun onSuccess(routePlan: RoutePlan) { plan = routePlan; thread = Thread.currentThread() }
            override fun onError(exception: RoutingException) { error = exception }
        })
        api.planReachableRange(ReachableRangeSpecification.Builder(amsterdam).build(), object : ReachableAreaCallback {
            override fun onSuccess(area: ReachableRangeArea) {}
            override fun onError(exception: RoutingException) { error = exception }
        })
        // Robolectric's main looper runs only when idled. The loop idles it and sleeps 10 ms so
        // background planning can progress, until both the route and the range error have arrived
        // or 5 s have passed.
        val deadline = System.currentTimeMillis() + 5000
        while ((plan == null || error == null) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The route callback ran on the main looper's thread. The budget-less range reports the
        // same message as the non-callback form.
        assertEquals(meters(amsterdam, utrecht), plan!!.routes.single().summary.lengthInMeters.toDouble(), 1.0)
        assertEquals(Looper.getMainLooper().thread, thread)
        assertEquals("A distance, time, energy or fuel budget is required", error!!.message)
    }

    /** The README's routing example, verbatim between the markers. */
    @Test
    fun readmeExample() {
        val context = RuntimeEnvironment.getApplication()
        // README example start
        val routingApi = OnlineRoutingApi.create(context, "YOUR_API_KEY")
        val route = routingApi.planRoute(RouteQueryBuilder(LatLng(52.3676, 4.9041), LatLng(52.5200, 13.4050)).build())
            .blockingGet().routes[0]
        println("${route.summary.lengthInMeters} m, ${route.summary.travelTimeInSeconds} s, ${route.coordinates.size} points")
        val range = routingApi.planReachableRange(ReachableRangeSpecification.Builder(LatLng(52.3676, 4.9041))
            .reachableRangeBudgetDescriptor(ReachableRangeBudgetDescriptor.Builder().timeBudgetInSeconds(900.0).build())
            .build()).value()
        println("${range.boundary.size} boundary points around ${range.center}")
        // README example end
        assertEquals(meters(amsterdam, berlin), route.summary.lengthInMeters.toDouble(), 1.0)
        // 900 s at 80 km/h reaches 900 × 80 / 3.6 = 20,000 m, the distance of the first boundary
        // point.
        assertEquals(900 * 80 / 3.6, meters(amsterdam, range.boundary[0]), 1.0)
    }
}
