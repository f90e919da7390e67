/*
 * Groups a charger database with nullable prepared queries. Most of them return charger lists for
 * a key such as account, group, tag, location, station, operator, connector, plug type, power
 * level or availability, and one returns the latest charger state for a station key.
 */
package com.obsatro.online.sdk.common.internal

open class ChargerQueryCache(
    val database: ChargerDatabase,
    paramQuery: Query<ParamKey, Int>?,
    val queryByAccountId: Query<AccountKey, List<ChargerEntity>?>?,
    val queryByGroupId: Query<GroupKey, List<ChargerEntity>?>?,
    val queryByTagId: Query<ProtoMessage, List<ChargerEntity>?>?,
    val queryByLocationId: Query<StationKey, List<ChargerEntity>?>?,
    val queryByStationId: Query<StationKey, List<ChargerEntity>?>?,
    val queryByOperatorId: Query<StationKey, List<ChargerEntity>?>?,
    val queryByConnectorType: Query<ConnectorTypeKey, List<ChargerEntity>?>?,
    val queryLatestState: Query<StationKey, ChargerLatestState?>?,
    val queryByPlugType: Query<PlugTypeKey, List<ChargerEntity>?>?,
    val queryByPowerLevel: Query<PowerLevelKey, List<ChargerEntity>?>?,
    val queryByAvailability: Query<AvailabilityKey, List<ChargerEntity>?>?
)
