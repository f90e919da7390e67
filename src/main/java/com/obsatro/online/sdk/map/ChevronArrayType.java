package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.internal.TypeToken;

/**
 * Read type, so chevrons are rebuilt as ChevronGpsIndicator objects.
 */
public final class ChevronArrayType extends TypeToken<ChevronGpsIndicator[]> {

}
