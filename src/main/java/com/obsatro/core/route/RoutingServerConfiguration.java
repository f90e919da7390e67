/*
 * Holder for the six strings used to set up the routing server: endpoint, API version, key, SDK
 * version, client id and client version. The fields are public final and are set only by the
 * constructor, so a built configuration never changes. The nested builder gathers the same values
 * through chained setters, and build passes them on unchanged. The field order matches the
 * NativeRouting constructor's parameter order.
 */
package com.obsatro.core.route;

import java.io.Serializable;

/**
 * Configuration to be used to set up Routing Server.
 */
public class RoutingServerConfiguration implements Serializable {
    public final String endPoint;
    public final String apiVersion;
    public final String key;
    public final String sdkVersion;
    public final String applicationClientId;
    public final String applicationClientVer;

    /**
     * No argument is checked, so null values are stored and toString prints them as "null".
     */
    public RoutingServerConfiguration(String endPoint, String apiVersion, String key, String sdkVersion, String applicationClientId, String applicationClientVer) {
        this.endPoint = endPoint;
        this.apiVersion = apiVersion;
        this.key = key;
        this.sdkVersion = sdkVersion;
        this.applicationClientId = applicationClientId;
        this.applicationClientVer = applicationClientVer;
    }

    @Override
    public String toString() {
        // Prints every field, including the key, so any log of this string contains the key.
        return "RoutingServerConfiguration{" + "endPoint='" + this.endPoint + '\'' + ", apiVersion='" + this.apiVersion + '\'' + ", key='" + this.key + '\'' + ", sdkVersion='" + this.sdkVersion + '\'' + ", applicationClientId='" + this.applicationClientId + '\'' + ", applicationClientVer='" + this.applicationClientVer + '\'' + '}';
    }

    public String getEndPoint() {
        return endPoint;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public String getKey() {
        return key;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getApplicationClientId() {
        return applicationClientId;
    }

    public String getApplicationClientVer() {
        return applicationClientVer;
    }

    /**
     * Returns a new builder on every call, with all fields starting as null.
     */
    public static RoutingServerConfigurationBuilder builder() {
        return new RoutingServerConfigurationBuilder();
    }

    /**
     * Mutable collector; setters can be called in any order or repeated, the last value wins, and
     * unset fields stay null.
     */
    public static class RoutingServerConfigurationBuilder {
        public String endPoint;
        public String apiVersion;
        public String key;
        public String sdkVersion;
        public String applicationClientId;
        public String applicationClientVer;

        public RoutingServerConfigurationBuilder endPoint(String endPoint) {
            this.endPoint = endPoint;
            return this;
        }

        public RoutingServerConfigurationBuilder apiVersion(String apiVersion) {
            this.apiVersion = apiVersion;
            return this;
        }

        public RoutingServerConfigurationBuilder key(String key) {
            this.key = key;
            return this;
        }

        public RoutingServerConfigurationBuilder sdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        public RoutingServerConfigurationBuilder applicationClientId(String applicationClientId) {
            this.applicationClientId = applicationClientId;
            return this;
        }

        public RoutingServerConfigurationBuilder applicationClientVer(String applicationClientVer) {
            this.applicationClientVer = applicationClientVer;
            return this;
        }

        /**
         * Each call makes a new configuration from the builder's current values, so changing the
         * builder later does not affect configurations already built.
         */
        public RoutingServerConfiguration build() {
            return new RoutingServerConfiguration(this.endPoint, this.apiVersion, this.key, this.sdkVersion, this.applicationClientId, this.applicationClientVer);
        }

        @Override
        public String toString() {
            // Uses the same format as the configuration's toString, including the key.
            return "RoutingServerConfigurationBuilder{" + "endPoint='" + this.endPoint + '\'' + ", apiVersion='" + this.apiVersion + '\'' + ", key='" + this.key + '\'' + ", sdkVersion='" + this.sdkVersion + '\'' + ", applicationClientId='" + this.applicationClientId + '\'' + ", applicationClientVer='" + this.applicationClientVer + '\'' + '}';
        }
    }
}
