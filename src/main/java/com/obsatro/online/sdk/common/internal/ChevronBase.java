package com.obsatro.online.sdk.common.internal;

import com.obsatro.online.sdk.map.Chevron;

/**
 * Base of the chevrons that driving mode draws over the map through a native GPS indicator.
 */
public abstract class ChevronBase implements Chevron {
}
