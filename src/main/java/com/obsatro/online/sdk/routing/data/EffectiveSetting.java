package com.obsatro.online.sdk.routing.data;

import java.io.Serializable;

/**
 * A single effective setting of the routing engine that has been applied to the route
 * evaluation.
 */
public class EffectiveSetting implements Serializable {

    /**
     * Both are stored as plain strings; the value is never parsed or typed here.
     */
    public String key;
    public String value;

    /**
     * Leaves key and value null. toString then prints them quoted, as key='null'.
     */
    public EffectiveSetting() {

    }

    public EffectiveSetting(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Description of effective setting key.
     *
     * @return Effective settings key.
     */
    public String getKey() {
        return key;
    }

    /**
     * Description of effective setting value.
     *
     * @return Effective settings value.
     */
    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "EffectiveSetting{" +
                "key='" + key + '\'' +
                ", value='" + value + '\'' +
                '}';
    }

}
