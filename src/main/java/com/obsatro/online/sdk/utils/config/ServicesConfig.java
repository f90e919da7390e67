/*
 * Groups the endpoints of six online services, one ServiceConfig each. Both constructors give
 * every service the same endpoint; the no-argument one uses ConfigFileProvider.DEFAULT_ENDPOINT.
 * When Gson reads a services object that names only staticImage, the other five services keep the
 * shared default.
 */
package com.obsatro.online.sdk.utils.config;

/**
 * The endpoints of the online services.
 */
public class ServicesConfig {
    private ServiceConfig copyrights;
    private ServiceConfig geofencing;
    private ServiceConfig routing;
    private ServiceConfig search;
    private ServiceConfig staticImage;
    private ServiceConfig traffic;

    public ServicesConfig() {
        this(ConfigFileProvider.DEFAULT_ENDPOINT);
    }

    /**
     * Makes a separate ServiceConfig for each service, so replacing one leaves the others as they
     * are.
     */
    public ServicesConfig(String endpoint) {
        copyrights = new ServiceConfig(endpoint);
        geofencing = new ServiceConfig(endpoint);
        routing = new ServiceConfig(endpoint);
        search = new ServiceConfig(endpoint);
        staticImage = new ServiceConfig(endpoint);
        traffic = new ServiceConfig(endpoint);
    }

    public ServiceConfig getCopyrights() {
        return copyrights;
    }

    public ServiceConfig getGeofencing() {
        return geofencing;
    }

    public ServiceConfig getRouting() {
        return routing;
    }

    public ServiceConfig getSearch() {
        return search;
    }

    public ServiceConfig getStaticImage() {
        return staticImage;
    }

    public ServiceConfig getTraffic() {
        return traffic;
    }
}
