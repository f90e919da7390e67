/*
 * Collects marker settings through chained setters and turns them into a MarkerImpl. The
 * constructor requires a position and fills defaults, and each setter stores one value and returns
 * this same builder. build() hands over the values current at that moment, so one builder can
 * produce several markers that share the same icon, tag and balloon references.
 */
package com.obsatro.online.sdk.map;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.internal.Preconditions2;
import com.obsatro.online.sdk.common.internal.ToStringHelper;
import com.obsatro.online.sdk.common.location.LatLng;

import java.io.Serializable;

@Keep
public class MarkerBuilder {

    private static final float DEFAULT_ICON_SCALE = 1.0f;

    private Icon icon;
    private LatLng position;
    private float iconScale;
    private long id;
    private Serializable tag;
    private MarkerAnchor iconAnchor;
    private boolean decal;
    private BaseMarkerBalloon markerBalloon;
    private boolean shouldCluster;
    private boolean isDraggable;

    public MarkerBuilder(LatLng position) {
        // A null position fails here, before any field is set.
        Preconditions2.checkNotNull(position,
                "Marker's position on the map has to be specified.");
        this.position = position;
        // No method here changes id or iconScale, so every marker built by this class carries id
        // -1 and scale 1.0.
        this.id = -1;
        // icon and markerBalloon get no default and stay null unless their setters are called.
        this.tag = "";
        this.iconScale = DEFAULT_ICON_SCALE;
        this.iconAnchor = MarkerAnchor.Bottom;
        this.decal = false;
        this.shouldCluster = false;
        this.isDraggable = false;
    }

    /**
     * Argument order must follow the MarkerImpl constructor, with shouldCluster before isDraggable
     * at the end.
     */
    public Marker build() {
        return new MarkerImpl(id, icon, position, tag, iconScale, iconAnchor, decal, markerBalloon,
                shouldCluster, isDraggable);
    }

    public MarkerBuilder decal(boolean decalMarker) {
        this.decal = decalMarker;
        return this;
    }

    public MarkerBuilder draggable(boolean isDraggable) {
        this.isDraggable = isDraggable;
        return this;
    }

    public MarkerBuilder icon(Icon icon) {
        this.icon = icon;
        return this;
    }

    public MarkerBuilder iconAnchor(MarkerAnchor markerAnchor) {
        this.iconAnchor = markerAnchor;
        return this;
    }

    public MarkerBuilder markerBalloon(BaseMarkerBalloon balloon) {
        this.markerBalloon = balloon;
        return this;
    }

    public MarkerBuilder shouldCluster(boolean shouldCluster) {
        this.shouldCluster = shouldCluster;
        return this;
    }

    public MarkerBuilder tag(Serializable tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Lists every field, including id and iconScale, even though no setter here can change them.
     */
    @Override
    public String toString() {
        ToStringHelper.Helper stringHelper = ToStringHelper.of(this);
        stringHelper.add("id", id);
        stringHelper.add("position", position);
        stringHelper.add("tag", tag);
        stringHelper.add("iconScale", String.valueOf(iconScale));
        stringHelper.add("icon", icon);
        stringHelper.add("iconAnchor", iconAnchor);
        stringHelper.add("markerBalloon", markerBalloon);
        stringHelper.add("decal", decal);
        stringHelper.add("shouldCluster", shouldCluster);
        stringHelper.add("isDraggable", isDraggable);
        return stringHelper.toString();
    }
}
