package com.obsatro.online.sdk.map;

import java.util.Map;

/**
 * Reads the API keys out of some data, e.g. styleable attributes.
 */
public interface ApiKeysParser<T> {
    Map<ApiKeyType, String> parse(T data);
}
