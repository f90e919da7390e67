package com.obsatro.online.sdk.utils.config;

/**
 * Settings of the map tiles.
 */
public class TilesConfig {
}
