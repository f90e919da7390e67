/*
 * Loads the library's configuration from the "config" asset through a single enum instance and
 * keeps it in configFile. Every endpoint and sub-config accessor goes through getConfigFile, so
 * whichever call comes first triggers the load. If the asset cannot be read, the provider's
 * default config is used instead. If parsing throws IllegalArgumentException,
 * MalformedDataException is thrown. getConfigFileAsBytes reads the same asset on its own and never
 * touches the cache.
 */
package com.obsatro.online.sdk.utils.config.loader;

import android.content.Context;

import com.obsatro.online.sdk.common.internal.InternalLogger;
import com.obsatro.online.sdk.common.util.AssetUtils;
import com.obsatro.online.sdk.utils.config.ConfigFile;
import com.obsatro.online.sdk.utils.config.ConfigFileProvider;
import com.obsatro.online.sdk.utils.config.DisplayConfig;
import com.obsatro.online.sdk.utils.config.ServicesConfig;
import com.obsatro.online.sdk.utils.config.TilesConfig;
import com.obsatro.online.sdk.utils.exceptions.MalformedDataException;

/**
 * Load and parse the config file (internal library configuration).
 */
public enum ConfigFileLoader {
    /** Singleton holder. */
    INSTANCE;

    /**
     * Null until the first getConfigFile call. Because it is public, outside code can reset it to
     * null, and the next access then loads the file again.
     */
    public ConfigFile configFile;

    ConfigFileLoader() { }

    /**
     * Returns the content of the config asset file.
     *
     * @return file content, or null if it cannot be read.
     */
    public static byte[] getConfigFileAsBytes(Context context) {
        byte[] configFileContent;

        try {
            configFileContent = AssetUtils.getAssetFileContent(context, "config");
        } catch (Exception e) {
            // Any failure, including a missing asset, gives null here, unlike loadConfig, which
            // falls back to the default config.
            configFileContent = null;
        }

        return configFileContent;
    }

    /**
     * It loads a ConfigFile which is interface for getting configuration
     * for library elements such as: Display, Services and Tiles.
     * @param context Used for retrieving assets
     * @return ConfigFile, loaded once and then reused
     */
    public final ConfigFile getConfigFile(Context context) {
        // Only the context passed on the first call is used for loading. Later calls return the
        // cached value whatever context they pass.
        if (configFile == null) {
            InternalLogger.logTree.d("getConfig() loading config");

            configFile = loadConfig(context);
        }

        return configFile;
    }

    public String getCopyrightsEndpoint(Context context) {
        return getServicesConfig(context).getCopyrights().getEndpoint();
    }

    public DisplayConfig getDisplayConfig(Context context) {
        return getConfigFile(context).getDisplayConfg();
    }

    public String getGeofencingEndpoint(Context context) {
        return getServicesConfig(context).getGeofencing().getEndpoint();
    }

    public String getRoutingEndpoint(Context context) {
        return getServicesConfig(context).getRouting().getEndpoint();
    }

    public String getSearchEndpoint(Context context) {
        return getServicesConfig(context).getSearch().getEndpoint();
    }

    public ServicesConfig getServicesConfig(Context context) {
        return getConfigFile(context).getServicesConfig();
    }

    public String getStaticImageEndpoint(Context context) {
        return getServicesConfig(context).getStaticImage().getEndpoint();
    }

    public TilesConfig getTilesConfig(Context context) {
        return getConfigFile(context).getTilesConfig();
    }

    public String getTrafficEndpoint(Context context) {
        return getServicesConfig(context).getTraffic().getEndpoint();
    }

    private ConfigFile loadConfig(Context context) {
        ConfigFile result;
        try {
            result = ConfigFileProvider.create(AssetUtils.getAssetFileContent(context, "config"));
        } catch (IllegalArgumentException e) {
            // The asset was read but its content was rejected, so this fails loudly rather than
            // quietly using defaults.
            throw new MalformedDataException("Check if it is properly validated.");
        } catch (Exception e) {
            // The IllegalArgumentException catch comes first, so only other failures, such as an
            // unreadable asset, reach this fallback to the default config.
            InternalLogger.logTree.d("loadConfig() Config file was not found, using default one");
            result = ConfigFileProvider.create();
        }

        return result;
    }
}
