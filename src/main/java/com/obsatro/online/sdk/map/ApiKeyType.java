/*
 * Maps each API key kind to its string key, and back again through of.
 */
package com.obsatro.online.sdk.map;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.internal.StringBuilders;

@Keep
public enum ApiKeyType {
    MAPS_API_KEY("OnlineMaps.Key"),
    TRAFFIC_API_KEY("OnlineTraffic.Key");

    private String value;

    private ApiKeyType(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    /**
     * Does a linear search over values(). A null or unmatched string throws
     * IllegalArgumentException naming the value.
     */
    public static ApiKeyType of(String value) {
        for (ApiKeyType apiKeyType : values()) {
            if (apiKeyType.value.equals(value)) {
                return apiKeyType;
            }
        }
        throw new IllegalArgumentException(StringBuilders.concat("No value found for ", value));
    }
}
