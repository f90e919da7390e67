package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.internal.TypeToken;

import java.util.ArrayList;

/**
 * Declared list type used when writing markers to JSON text.
 */
public final class MarkerListType extends TypeToken<ArrayList<com.obsatro.online.sdk.map.Marker>> {

}
