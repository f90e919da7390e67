/*
 * Wraps the list of effective settings, with one NativeEffectiveSetting per key and value.
 */
package com.obsatro.online.sdk.routing.data.longDistanceEV.response;

import java.io.Serializable;
import java.util.List;

/**
 * Report of used settings in EV route calculation.
 */
public class NativeReport implements Serializable {

    private static final long serialVersionUID = -8999439873078379549L;

    private List<NativeEffectiveSetting> effectiveSettings;

    public NativeReport(){

    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("NativeReport{effectiveSettings=");
        sb.append(this.effectiveSettings);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Keeps the caller's list reference with no copy. After the no-argument constructor the list
     * is null, and toString then prints "NativeReport{effectiveSettings=null}".
     */
    public NativeReport(List<NativeEffectiveSetting> effectiveSettings) {
        this.effectiveSettings = effectiveSettings;
    }

    /**
     * Returns list of effective settings.
     */
    public List<NativeEffectiveSetting> getEffectiveSettings() {
        return effectiveSettings;
    }
}
