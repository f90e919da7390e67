package com.obsatro.online.sdk.routing.data;

import java.io.Serializable;
import java.util.Arrays;

/**
 * The report reflects effective settings of the routing engine that have been applied to the route
 * evaluation.
 */
public class ResultReport implements Serializable {

    /**
     * Null after the no-argument constructor, which toString prints as "null".
     * getEffectiveSettings returns this stored array itself, not a copy.
     */
    public EffectiveSetting[] effectiveSettings;

    public ResultReport() {

    }

    public ResultReport(EffectiveSetting[] effectiveSettings) {
        this.effectiveSettings = effectiveSettings;
    }

    /**
     * Get array of effective settings applied to route.
     *
     * @return Array of effective settings applied to route.
     * @see EffectiveSetting
     */
    public EffectiveSetting[] getEffectiveSettings() {
        return effectiveSettings;
    }

    @Override
    public String toString() {
        return "ResultReport{" +
                "effectiveSettings=" + Arrays.toString(effectiveSettings) +
                '}';
    }

}
