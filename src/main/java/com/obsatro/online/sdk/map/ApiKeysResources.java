package com.obsatro.online.sdk.map;

/**
 * The styleable attributes that hold the API keys of a map view or fragment.
 */
public interface ApiKeysResources {
    int getMapsApiKeyResId();

    int getTrafficApiKeyResId();
}
