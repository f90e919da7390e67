package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.internal.TypeToken;

/**
 * Array type for reading overlays; subclasses are resolved by the Gson.
 */
public final class OverlayArrayType extends TypeToken<AbstractOverlay[]> {

}
