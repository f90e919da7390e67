/*
 * Holds a computed route: an optional route summary, the list of legs and the list of sections.
 * Both lists are kept as given and returned as the same references. After the no-argument
 * constructor, both lists are null and the summary is empty. toString writes the summary, then the
 * legs, then the sections.
 */
package com.obsatro.online.sdk.routing.data.longDistanceEV.response;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.internal.EmptyOptional;
import com.obsatro.online.sdk.common.internal.Optional;

import java.io.Serializable;
import java.util.List;

public class NativeFullRoute implements Serializable {

    private static final long serialVersionUID = 6188186926257693253L;

    private List<NativeLeg> legs;

    @Keep
    private List<NativeSection> sections;

    @Keep
    private Optional<NativeRouteSummary> routeSummary = (Optional<NativeRouteSummary>) (Optional) EmptyOptional.INSTANCE;

    public NativeFullRoute(){

    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("NativeFullRoute{");
        sb.append("routeSummary=").append(this.routeSummary);
        sb.append(", legs=").append(this.legs);
        sb.append(", sections=");
        sb.append(this.sections);
        sb.append('}');
        return sb.toString();
    }

    public NativeFullRoute(NativeRouteSummary routeSummary, List<NativeLeg> legs, List<NativeSection> sections) {
        this.routeSummary = Optional.ofNullable(routeSummary);
        this.legs = legs;
        this.sections = sections;
    }

    /**
     * Takes null as well, wrapped through Optional.ofNullable just like the constructor argument.
     */
    @Keep
    private void setRouteSummary(NativeRouteSummary routeSummary) {
        this.routeSummary = Optional.ofNullable(routeSummary);
    }

    public List<NativeLeg> getLegs() {
        return legs;
    }

    public Optional<NativeRouteSummary> getRouteSummary() {
        return routeSummary;
    }

    public List<NativeSection> getSections() {
        return sections;
    }
}
