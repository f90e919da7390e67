package com.obsatro.online.sdk.utils.config;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.nio.charset.StandardCharsets;

/**
 * Reads the configuration from the JSON of the asset "config", e.g.
 * {"services": {"staticImage": {"endpoint": "http://localhost:8080"}}, "display": {"enableLogo": true}};
 * what it leaves out keeps its default. The default endpoint of every service is the system
 * property "obsatro.sdk.endpoint", or this machine.
 */
public final class ConfigFileProvider {
    public static final String DEFAULT_ENDPOINT = System.getProperty("obsatro.sdk.endpoint", "http://localhost:8080");

    private ConfigFileProvider() {
    }

    public static ConfigFile create() {
        return new ConfigFile();
    }

    public static ConfigFile create(byte[] json) {
        try {
            ConfigFile file = new Gson().fromJson(new String(json, StandardCharsets.UTF_8), ConfigFile.class);
            if (file == null) {
                throw new IllegalArgumentException("Empty config file");
            }
            return file;
        } catch (JsonParseException e) {
            throw new IllegalArgumentException("Malformed config file", e);
        }
    }
}
