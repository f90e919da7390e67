/*
 * Collects the options that shape a route request (departure time, route type, traffic use,
 * features to avoid, travel mode, hilliness, windingness) into one immutable value. Callers make a
 * Builder, chain any of its setters in any order, then call build, which passes the builder's
 * current fields to the constructor. Options that are never set keep the builder's defaults.
 */
package com.obsatro.online.sdk.routing.route

import androidx.annotation.Keep
import com.obsatro.online.sdk.common.internal.CollectionUtils3
import com.obsatro.online.sdk.routing.route.description.AvoidType
import com.obsatro.online.sdk.routing.route.description.Hilliness
import com.obsatro.online.sdk.routing.route.description.RouteType
import com.obsatro.online.sdk.routing.route.description.TravelMode
import com.obsatro.online.sdk.routing.route.description.Windingness
import java.util.ArrayList
import java.util.Date

/**
 * As a data class, descriptors with equal options are equal. departAt is the only nullable option,
 * and it stays null when the builder's departAt is never called.
 */
@Keep
data class RouteDescriptor(
    val departAt: Date?,
    val routeType: RouteType,
    val considerTraffic: Boolean,
    val avoidTypes: List<AvoidType>,
    val travelMode: TravelMode,
    val hilliness: Hilliness,
    val windingness: Windingness
) {

    @Keep
    class Builder {
        private var departAt: Date? = null
        private var routeType: RouteType = RouteType.UNDEFINED
        private var considerTraffic = true
        /**
         * Each builder gets its own empty list, so a descriptor built without calling avoidType
         * carries an empty list rather than null.
         */
        private var avoidType: List<AvoidType> = ArrayList()
        private var travelMode: TravelMode = TravelMode.UNKNOWN
        private var hilliness: Hilliness = Hilliness.UNDEFINED
        private var windingness: Windingness = Windingness.UNDEFINED

        /**
         * May be called repeatedly, and each call reads the fields as they are at that moment.
         * Descriptors built from the same builder state share one avoidType list instance.
         */
        fun build(): RouteDescriptor {
            return RouteDescriptor(
                departAt,
                routeType,
                considerTraffic,
                avoidType,
                travelMode,
                hilliness,
                windingness
            )
        }

        /**
         *  Optional request parameter[List<AvoidType>], specifying the features the calculated route
         *  should **avoid.** The given list is copied.
         */
        fun avoidType(avoidType: List<AvoidType>): Builder {
            // Replaces any earlier list, so calling avoidType twice keeps only the second list.
            this.avoidType = CollectionUtils3.toList(avoidType)
            return this
        }

        /**
         * Optional request parameter[Boolean], whether the calculated route considers traffic.
         * Defaults to `true`.
         */
        fun considerTraffic(considerTraffic: Boolean): Builder {
            this.considerTraffic = considerTraffic
            return this
        }

        /**
         * Optional request parameter[Date] of departure
         */
        fun departAt(departAt: Date): Builder {
            // Takes a non-null Date, so once a departure time is set it cannot be cleared back to
            // null through this builder.
            this.departAt = departAt
            return this
        }

        /**
         * Optional request parameter[Hilliness]
         */
        fun hilliness(hilliness: Hilliness): Builder {
            this.hilliness = hilliness
            return this
        }

        /**
         * Optional request parameter[RouteType]
         */
        fun routeType(routeType: RouteType): Builder {
            this.routeType = routeType
            return this
        }

        /**
         * Optional request parameter[TravelMode]
         */
        fun travelMode(travelMode: TravelMode): Builder {
            this.travelMode = travelMode
            return this
        }

        /**
         * Optional request parameter[Windingness]
         */
        fun windingness(windingness: Windingness): Builder {
            this.windingness = windingness
            return this
        }
    }
}
