/*
 * Holds one service's endpoint. The no-argument constructor starts at
 * ConfigFileProvider.DEFAULT_ENDPOINT, so when Gson builds the object that way, a JSON entry
 * without "endpoint" keeps the default.
 */
package com.obsatro.online.sdk.utils.config;

/**
 * Where one online service is reached.
 */
public class ServiceConfig {
    private String endpoint;

    public ServiceConfig() {
        this(ConfigFileProvider.DEFAULT_ENDPOINT);
    }

    public ServiceConfig(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getEndpoint() {
        return endpoint;
    }
}
