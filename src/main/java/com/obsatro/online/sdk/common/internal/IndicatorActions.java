package com.obsatro.online.sdk.common.internal;

import com.obsatro.online.sdk.common.functional.Consumer1;
import com.obsatro.online.sdk.map.BaseGpsPositionIndicator;

/**
 * What the map does with GPS position indicators.
 */
public final class IndicatorActions {
    /**
     * An indicator that another one replaces releases its native indicator.
     */
    public static final Consumer1<BaseGpsPositionIndicator> ON_INDICATOR_REPLACED = BaseGpsPositionIndicator::dispose;

    private IndicatorActions() {
    }
}
