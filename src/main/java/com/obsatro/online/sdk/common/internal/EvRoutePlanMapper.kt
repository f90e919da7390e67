/*
 * Turns the native long distance EV routing response into the public EvRoutePlan by walking it
 * from the top down: first the report, then each route with its legs, sections and route summary,
 * and inside each leg its summary and the charging stop at its end. Each optional native field is
 * unwrapped with orNull and rebuilt as a public value. Enum values are copied constant by constant
 * through exhaustive when expressions. A missing list becomes an empty list and a missing report
 * becomes a default Report, while missing summaries, charging information and traffic codes stay
 * null. The constructor is private and the mapper keeps no state, so its single companion instance
 * serves every call, including the planner that applies it to query results.
 */
package com.obsatro.online.sdk.common.internal

import com.obsatro.online.sdk.common.functional.Function1
import com.obsatro.online.sdk.routing.data.longDistanceEV.LongDistanceEVRoutingResponse
import com.obsatro.online.sdk.routing.data.longDistanceEV.charging.NativeFacilityType
import com.obsatro.online.sdk.routing.data.longDistanceEV.charging.NativePlugType
import com.obsatro.online.sdk.routing.data.longDistanceEV.query.NativeSectionType
import com.obsatro.online.sdk.routing.data.longDistanceEV.query.NativeTravelMode
import com.obsatro.online.sdk.routing.data.longDistanceEV.response.NativeSectionSimpleCategory
import com.obsatro.online.sdk.routing.ev.EvRoutePlan
import com.obsatro.online.sdk.routing.ev.charging.ChargingConnection
import com.obsatro.online.sdk.routing.ev.charging.ChargingInformationAtEndOfLeg
import com.obsatro.online.sdk.routing.ev.charging.FacilityType
import com.obsatro.online.sdk.routing.ev.charging.PlugType
import com.obsatro.online.sdk.routing.ev.route.EvFullRoute
import com.obsatro.online.sdk.routing.ev.route.Leg
import com.obsatro.online.sdk.routing.ev.route.LegSummary
import com.obsatro.online.sdk.routing.ev.route.RouteSummary
import com.obsatro.online.sdk.routing.ev.route.Section
import com.obsatro.online.sdk.routing.ev.route.Summary
import com.obsatro.online.sdk.routing.ev.route.TravelMode
import com.obsatro.online.sdk.routing.route.calculation.SectionType
import com.obsatro.online.sdk.routing.route.diagnostic.EffectiveSetting
import com.obsatro.online.sdk.routing.route.diagnostic.Report
import com.obsatro.online.sdk.routing.route.information.Cause
import com.obsatro.online.sdk.routing.route.information.SimpleCategory
import com.obsatro.online.sdk.routing.route.information.Tec

/**
 * Converts a native long distance EV routing response into the public [EvRoutePlan] model.
 */
class EvRoutePlanMapper private constructor(): Function1<LongDistanceEVRoutingResponse, EvRoutePlan> {
    /**
     * Builds the whole plan as one nested expression without caching or mutating anything, so
     * every call produces a new object tree from the given response alone.
     */
    override fun apply(response: LongDistanceEVRoutingResponse): EvRoutePlan {
        // Null handling differs by level. An absent report falls back to Report(), and absent
        // routes, legs, points, sections and charging connections fall back to empty lists. An
        // absent leg summary, charging information, tec or route summary is passed on as null, so
        // consumers must null-check those objects but may iterate the lists directly.
        return EvRoutePlan(
            report = response.report.orNull()?.let{
                // Inside map, it refers to each native setting, not to the report. Each setting
                // becomes an EffectiveSetting with the same key and value, in the same order. A
                // report that is present but has null settings gets an empty list.
                Report(it.effectiveSettings?.map { EffectiveSetting(it.key, it.value) } ?: arrayListOf())
            } ?: Report(),
            routes = response.routes?.map { route ->
                EvFullRoute(
                    legs = route.legs?.map { leg ->
                        Leg(
                            legSummary = leg.legSummary.orNull()?.let { legSummary ->
                                LegSummary(
                                    chargingInformationAtEndOfLeg = legSummary.chargingInformationAtEndOfLeg.orNull()?.let {
                                        // Durations are turned into plain second counts with
                                        // .seconds, so a 30-minute charging time gives
                                        // chargingTime = 1800. The same conversion is used
                                        // for travel time, traffic delay, section delay and total
                                        // charging time.
                                        ChargingInformationAtEndOfLeg(
                                            chargingParkUuid = it.chargingParkUuid.orNull(),
                                            targetChargeInkWh = it.targetChargeInkWh.orNull(),
                                            chargingTime = it.chargingTime.orNull()?.seconds,
                                            chargingConnections = it.chargingConnections?.map {
                                                // One ChargingConnection is created per native
                                                // connection, and map keeps the list order, so index
                                                // i of the output describes index i of the native
                                                // list.
                                                ChargingConnection(
                                                    facilityType = when (it.facilityType) {
                                                        // This when is used as a value, has no else branch
                                                        // and has no null branch, so it must name every
                                                        // NativeFacilityType constant and reads the native
                                                        // field as non-null. A constant added to the native
                                                        // enum stops compilation until a branch is added
                                                        // here, and that branch also needs a FacilityType
                                                        // constant to point at. Each branch keeps the name,
                                                        // for example CHARGE_DIRECT_CURRENT_AT_50KW stays
                                                        // CHARGE_DIRECT_CURRENT_AT_50KW.
                                                        NativeFacilityType.BATTERY_EXCHANGE -> FacilityType.BATTERY_EXCHANGE
                                                        NativeFacilityType.CHARGE_100_TO_120V_1_PHASE_AT_8A -> FacilityType.CHARGE_100_TO_120V_1_PHASE_AT_8A
                                                        NativeFacilityType.CHARGE_100_TO_120V_1_PHASE_AT_10A -> FacilityType.CHARGE_100_TO_120V_1_PHASE_AT_10A
                                                        NativeFacilityType.CHARGE_100_TO_120V_1_PHASE_AT_12A -> FacilityType.CHARGE_100_TO_120V_1_PHASE_AT_12A
                                                        NativeFacilityType.CHARGE_100_TO_120V_1_PHASE_AT_13A -> FacilityType.CHARGE_100_TO_120V_1_PHASE_AT_13A
                                                        NativeFacilityType.CHARGE_100_TO_120V_1_PHASE_AT_16A -> FacilityType.CHARGE_100_TO_120V_1_PHASE_AT_16A
                                                        NativeFacilityType.CHARGE_100_TO_120V_1_PHASE_AT_32A -> FacilityType.CHARGE_100_TO_120V_1_PHASE_AT_32A
                                                        NativeFacilityType.CHARGE_200_TO_240V_1_PHASE_AT_8A -> FacilityType.CHARGE_200_TO_240V_1_PHASE_AT_8A
                                                        NativeFacilityType.CHARGE_200_TO_240V_1_PHASE_AT_10A -> FacilityType.CHARGE_200_TO_240V_1_PHASE_AT_10A
                                                        NativeFacilityType.CHARGE_200_TO_240V_1_PHASE_AT_12A -> FacilityType.CHARGE_200_TO_240V_1_PHASE_AT_12A
                                                        NativeFacilityType.CHARGE_200_TO_240V_1_PHASE_AT_16A -> FacilityType.CHARGE_200_TO_240V_1_PHASE_AT_16A
                                                        NativeFacilityType.CHARGE_200_TO_240V_1_PHASE_AT_20A -> FacilityType.CHARGE_200_TO_240V_1_PHASE_AT_20A
                                                        NativeFacilityType.CHARGE_200_TO_240V_1_PHASE_AT_32A -> FacilityType.CHARGE_200_TO_240V_1_PHASE_AT_32A
                                                        NativeFacilityType.CHARGE_200_TO_240V_1_PHASE_ABOVE_32A -> FacilityType.CHARGE_200_TO_240V_1_PHASE_ABOVE_32A
                                                        NativeFacilityType.CHARGE_200_TO_240V_3_PHASE_AT_16A -> FacilityType.CHARGE_200_TO_240V_3_PHASE_AT_16A
                                                        NativeFacilityType.CHARGE_200_TO_240V_3_PHASE_AT_32A -> FacilityType.CHARGE_200_TO_240V_3_PHASE_AT_32A
                                                        NativeFacilityType.CHARGE_380_TO_480V_3_PHASE_AT_16A -> FacilityType.CHARGE_380_TO_480V_3_PHASE_AT_16A
                                                        NativeFacilityType.CHARGE_380_TO_480V_3_PHASE_AT_32A -> FacilityType.CHARGE_380_TO_480V_3_PHASE_AT_32A
                                                        NativeFacilityType.CHARGE_380_TO_480V_3_PHASE_AT_63A -> FacilityType.CHARGE_380_TO_480V_3_PHASE_AT_63A
                                                        NativeFacilityType.CHARGE_50_TO_500V_DIRECT_CURRENT_AT_62A_25KW -> FacilityType.CHARGE_50_TO_500V_DIRECT_CURRENT_AT_62A_25KW
                                                        NativeFacilityType.CHARGE_50_TO_500V_DIRECT_CURRENT_AT_125A_50KW -> FacilityType.CHARGE_50_TO_500V_DIRECT_CURRENT_AT_125A_50KW
                                                        NativeFacilityType.CHARGE_200_TO_450V_DIRECT_CURRENT_AT_200A_90KW -> FacilityType.CHARGE_200_TO_450V_DIRECT_CURRENT_AT_200A_90KW
                                                        NativeFacilityType.CHARGE_200_TO_480V_DIRECT_CURRENT_AT_255A_120KW -> FacilityType.CHARGE_200_TO_480V_DIRECT_CURRENT_AT_255A_120KW
                                                        NativeFacilityType.CHARGE_DIRECT_CURRENT_AT_20KW -> FacilityType.CHARGE_DIRECT_CURRENT_AT_20KW
                                                        NativeFacilityType.CHARGE_DIRECT_CURRENT_AT_50KW -> FacilityType.CHARGE_DIRECT_CURRENT_AT_50KW
                                                        NativeFacilityType.CHARGE_DIRECT_CURRENT_ABOVE_50KW -> FacilityType.CHARGE_DIRECT_CURRENT_ABOVE_50KW
                                                    },
                                                    plugType = when (it.plugType) {
                                                        // Plug types use the same one-to-one, name-for-name
                                                        // copy. The planner holds the same pairs in the
                                                        // reverse direction, so both tables must be edited
                                                        // together for a plug type to survive the round trip
                                                        // from query to response.
                                                        NativePlugType.SMALL_PADDLE_INDUCTIVE -> PlugType.SMALL_PADDLE_INDUCTIVE
                                                        NativePlugType.LARGE_PADDLE_INDUCTIVE -> PlugType.LARGE_PADDLE_INDUCTIVE
                                                        NativePlugType.IEC_60309_1_PHASE -> PlugType.IEC_60309_1_PHASE
                                                        NativePlugType.IEC_60309_3_PHASE -> PlugType.IEC_60309_3_PHASE
                                                        NativePlugType.IEC_62196_TYPE_1_OUTLET -> PlugType.IEC_62196_TYPE_1_OUTLET
                                                        NativePlugType.IEC_62196_TYPE_2_OUTLET -> PlugType.IEC_62196_TYPE_2_OUTLET
                                                        NativePlugType.IEC_62196_TYPE_3_OUTLET -> PlugType.IEC_62196_TYPE_3_OUTLET
                                                        NativePlugType.IEC_62196_TYPE_1_CONNECTOR_CABLE_ATTACHED -> PlugType.IEC_62196_TYPE_1_CONNECTOR_CABLE_ATTACHED
                                                        NativePlugType.IEC_62196_TYPE_2_CONNECTOR_CABLE_ATTACHED -> PlugType.IEC_62196_TYPE_2_CONNECTOR_CABLE_ATTACHED
                                                        NativePlugType.IEC_62196_TYPE_3_CONNECTOR_CABLE_ATTACHED -> PlugType.IEC_62196_TYPE_3_CONNECTOR_CABLE_ATTACHED
                                                        NativePlugType.COMBO_TO_IEC_62196_TYPE_1_BASE -> PlugType.COMBO_TO_IEC_62196_TYPE_1_BASE
                                                        NativePlugType.COMBO_TO_IEC_62196_TYPE_2_BASE -> PlugType.COMBO_TO_IEC_62196_TYPE_2_BASE
                                                        NativePlugType.TYPE_E_FRENCH_STANDARD_CEE_7_5 -> PlugType.TYPE_E_FRENCH_STANDARD_CEE_7_5
                                                        NativePlugType.TYPE_F_SCHUKO_CEE_7_4 -> PlugType.TYPE_F_SCHUKO_CEE_7_4
                                                        NativePlugType.TYPE_G_BRITISH_STANDARD_BS_1363 -> PlugType.TYPE_G_BRITISH_STANDARD_BS_1363
                                                        NativePlugType.TYPE_J_SWISS_STANDARD_SEV_1011 -> PlugType.TYPE_J_SWISS_STANDARD_SEV_1011
                                                        NativePlugType.CHINA_GB_PART_2 -> PlugType.CHINA_GB_PART_2
                                                        NativePlugType.CHINA_GB_PART_3 -> PlugType.CHINA_GB_PART_3
                                                        NativePlugType.IEC_309_DC_PLUG -> PlugType.IEC_309_DC_PLUG
                                                        NativePlugType.AVCON_CONNECTOR -> PlugType.AVCON_CONNECTOR
                                                        NativePlugType.TESLA_CONNECTOR -> PlugType.TESLA_CONNECTOR
                                                        NativePlugType.NEMA_5_20 -> PlugType.NEMA_5_20
                                                        NativePlugType.CHADEMO -> PlugType.CHADEMO
                                                        NativePlugType.SAE_J1772 -> PlugType.SAE_J1772
                                                        NativePlugType.TEPCO -> PlugType.TEPCO
                                                        NativePlugType.BETTER_PLACE_SOCKET -> PlugType.BETTER_PLACE_SOCKET
                                                        NativePlugType.MARECHAL_SOCKET -> PlugType.MARECHAL_SOCKET
                                                        NativePlugType.STANDARD_HOUSEHOLD_COUNTRY_SPECIFIC -> PlugType.STANDARD_HOUSEHOLD_COUNTRY_SPECIFIC
                                                    })
                                            } ?: arrayListOf()
                                        )
                                    },
                                    summary = Summary(
                                        lengthInMeters = legSummary.lengthInMeters.orNull(),
                                        travelTime = legSummary.travelTime.orNull()?.seconds,
                                        trafficDelay = legSummary.trafficDelay.orNull()?.seconds,
                                        departureTime = legSummary.departureTime.orNull(),
                                        arrivalTime = legSummary.arrivalTime.orNull(),
                                        batteryConsumptionInkWh = legSummary.batteryConsumptionInkWh.orNull(),
                                        remainingChargeAtArrivalInkWh = legSummary.remainingChargeAtArrivalInkWh.orNull()
                                    )
                                )
                            },
                            points = leg.points ?: arrayListOf()
                        )
                    } ?: arrayListOf(),
                    sections = route.sections?.map { section ->
                        Section(
                            startPointIndex = section.startPointIndex.orNull(),
                            endPointIndex = section.endPointIndex.orNull(),
                            travelMode = when (section.travelMode.orNull()) {
                                // The when covers CAR plus null and still compiles as exhaustive,
                                // so CAR is the only native travel mode it has to handle. Any
                                // further native constant would need its own branch here.
                                NativeTravelMode.CAR -> TravelMode.CAR
                                // An absent travel mode is reported as TravelMode.OTHER rather
                                // than null. The planner sends OTHER as a null native mode, so the
                                // two directions mirror each other.
                                null -> TravelMode.OTHER
                            },
                            sectionType = when (section.sectionType.orNull()) {
                                // Section types map by name. Because the when is exhaustive with a
                                // null branch, every NativeSectionType constant must appear in
                                // this list.
                                NativeSectionType.CAR_TRAIN -> SectionType.CAR_TRAIN
                                NativeSectionType.COUNTRY -> SectionType.COUNTRY
                                NativeSectionType.FERRY -> SectionType.FERRY
                                NativeSectionType.MOTORWAY -> SectionType.MOTORWAY
                                NativeSectionType.PEDESTRIAN -> SectionType.PEDESTRIAN
                                NativeSectionType.TOLL_ROAD -> SectionType.TOLL_ROAD
                                NativeSectionType.TOLL_VIGNETTE -> SectionType.TOLL_VIGNETTE
                                NativeSectionType.TRAFFIC -> SectionType.TRAFFIC
                                NativeSectionType.TRAVEL_MODE -> SectionType.TRAVEL_MODE
                                NativeSectionType.TUNNEL -> SectionType.TUNNEL
                                // A missing section type becomes UNDEFINED, which is the public
                                // value the planner turns back into null when it builds a query.
                                null -> SectionType.UNDEFINED
                            },
                            countryCode = section.countryCode.orNull(),
                            simpleCategory = when (section.simpleCategory.orNull()) {
                                // Traffic categories map by name. The native OTHER and a missing
                                // category both end up as SimpleCategory.OTHER, so callers cannot
                                // tell the two cases apart.
                                NativeSectionSimpleCategory.JAM -> SimpleCategory.JAM
                                NativeSectionSimpleCategory.ROAD_WORK -> SimpleCategory.ROAD_WORK
                                NativeSectionSimpleCategory.ROAD_CLOSURE -> SimpleCategory.ROAD_CLOSURE
                                NativeSectionSimpleCategory.OTHER -> SimpleCategory.OTHER
                                null -> SimpleCategory.OTHER
                            },
                            effectiveSpeedInKmh = section.effectiveSpeedInKmh.orNull(),
                            delayInSeconds = section.delay.orNull()?.seconds,
                            magnitudeOfDelay = section.magnitudeOfDelay.orNull(),
                            tec = section.tec.orNull()?.let {
                                // A Tec is built only when the native section carries one;
                                // otherwise the field stays null. Inside it, a missing effect code
                                // is replaced with 0 through or(0), so a tec without an effect
                                // code gives Tec(effectCode = 0, ...).
                                Tec(
                                    effectCode = it.effectCode.or(0),
                                    causes = it.causes?.map {
                                        // Each cause keeps its main and sub cause codes, and
                                        // either one may be null on its own. A tec whose causes
                                        // list is null gets an empty list. After the sections, the
                                        // route summary is built with the same Summary shape and
                                        // field handling as a leg summary, plus totalChargingTime.
                                        Cause(
                                            mainCauseCode = it.mainCauseCode.orNull(),
                                            subCauseCode = it.subCauseCode.orNull()
                                        )
                                    } ?: emptyList()
                                )
                            }
                        )
                    } ?: arrayListOf(),
                    routeSummary = route.routeSummary.orNull()?.let{routeSummary ->
                        RouteSummary(
                            totalChargingTime = routeSummary.totalChargingTime.orNull()?.seconds,
                            summary = Summary(
                                lengthInMeters = routeSummary.lengthInMeters.orNull(),
                                travelTime = routeSummary.travelTime.orNull()?.seconds,
                                trafficDelay = routeSummary.trafficDelay.orNull()?.seconds,
                                departureTime = routeSummary.departureTime.orNull(),
                                arrivalTime = routeSummary.arrivalTime.orNull(),
                                batteryConsumptionInkWh = routeSummary.batteryConsumptionInkWh.orNull(),
                                remainingChargeAtArrivalInkWh = routeSummary.remainingChargeAtArrivalInkWh.orNull()
                            )
                        )
                    }
                )
            } ?: arrayListOf()
        )
    }

    /**
     * Holds the one mapper used everywhere, because the private constructor prevents other
     * instances from being created outside this class.
     */
    companion object {
        val instance = EvRoutePlanMapper()
    }
}
