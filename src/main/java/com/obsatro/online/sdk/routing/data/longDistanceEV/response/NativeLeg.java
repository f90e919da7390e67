/*
 * One leg of a route: its point list and an optional NativeLegSummary. The list is stored and
 * returned by reference and is null after the no-argument constructor. The summary starts empty
 * and is set by the two-argument constructor or the private setter.
 */
package com.obsatro.online.sdk.routing.data.longDistanceEV.response;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.internal.EmptyOptional;
import com.obsatro.online.sdk.common.internal.Optional;
import com.obsatro.online.sdk.common.location.LatLng;

import java.io.Serializable;
import java.util.List;

public class NativeLeg implements Serializable {

    private static final long serialVersionUID = 4392161649072543540L;

    private List<LatLng> points;

    private Optional<NativeLegSummary> legSummary = (Optional<NativeLegSummary>) (Optional) EmptyOptional.INSTANCE;

    public NativeLeg(){

    }

    /**
     * The summary comes before the points here, the same order toString prints them.
     */
    public NativeLeg(NativeLegSummary legSummary, List<LatLng> points) {
        this.legSummary = Optional.ofNullable(legSummary);
        this.points = points;
    }

    @Keep
    private void setLegSummary(NativeLegSummary legSummary) {
        this.legSummary = Optional.ofNullable(legSummary);
    }

    public Optional<NativeLegSummary> getLegSummary() {
        return legSummary;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    @Override
    public String toString() {
        return "NativeLeg{" +
                "legSummary=" + legSummary +
                ", points=" + points +
                '}';
    }
}
