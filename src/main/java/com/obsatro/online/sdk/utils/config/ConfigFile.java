/*
 * Holds three configuration sections, each made at construction; in the services section every
 * service starts with ConfigFileProvider.DEFAULT_ENDPOINT. When Gson fills the object from JSON, a
 * section the JSON omits keeps its default object.
 */
package com.obsatro.online.sdk.utils.config;

/**
 * The SDK's configuration: display, services and tiles.
 */
public class ConfigFile {
    private DisplayConfig display = new DisplayConfig();
    private ServicesConfig services = new ServicesConfig(ConfigFileProvider.DEFAULT_ENDPOINT);
    private TilesConfig tiles = new TilesConfig();

    public DisplayConfig getDisplayConfg() {
        return display;
    }

    public ServicesConfig getServicesConfig() {
        return services;
    }

    public TilesConfig getTilesConfig() {
        return tiles;
    }
}
