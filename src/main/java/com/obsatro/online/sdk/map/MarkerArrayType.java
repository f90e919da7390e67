package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.internal.TypeToken;

/**
 * Read type, so markers are rebuilt as concrete MarkerImpl objects.
 */
public final class MarkerArrayType extends TypeToken<MarkerImpl[]> {

}
