/*
 * Maps ReportType ordinals to switch case numbers: NONE maps to 1, EFFECTIVE_SETTINGS to 2, and
 * every other constant stays 0, which a switch treats as its default case. The array covers every
 * ordinal.
 */
package com.obsatro.online.sdk.common.internal;

import com.obsatro.online.sdk.routing.route.diagnostic.ReportType;

public final class ReportTypeSwitchMap {
    public static final int[] $SwitchMap$com$tomtom$online$sdk$routing$route$diagnostic$ReportType = new int[ReportType.values().length];

    static {
        $SwitchMap$com$tomtom$online$sdk$routing$route$diagnostic$ReportType[ReportType.NONE.ordinal()] = 1;
        $SwitchMap$com$tomtom$online$sdk$routing$route$diagnostic$ReportType[ReportType.EFFECTIVE_SETTINGS.ordinal()] = 2;
    }
}
