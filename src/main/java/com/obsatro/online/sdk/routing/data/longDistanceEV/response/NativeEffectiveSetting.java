/*
 * Pairs a setting key with its value as plain strings, with no checks on either; NativeReport
 * keeps a list of these pairs.
 */
package com.obsatro.online.sdk.routing.data.longDistanceEV.response;

import java.io.Serializable;

/**
 * Key and value of a setting used for request.
 */
public class NativeEffectiveSetting implements Serializable {

    private static final long serialVersionUID = -2662120087754471756L;

    private String key;

    private String value;

    public NativeEffectiveSetting(){

    }

    @Override
    public String toString() {
        return "NativeEffectiveSetting{" +
                "key='" + key + '\'' +
                ", value='" + value + '\'' +
                '}';
    }

    /**
     * Both arguments are stored as given, so a null key or value prints as 'null' inside the
     * quotes in toString.
     */
    public NativeEffectiveSetting(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Returns key.
     */
    public String getKey() {
        return key;
    }

    /**
     * Returns effective value.
     */
    public String getValue() {
        return value;
    }
}
