/*
 * Holds one marker's state in public mutable fields and implements Marker over them. select() and
 * deselect() flip the selected flag and tell the current listener only when the flag actually
 * changes, logging otherwise. Identity rests on the exact class and the id alone, so equals and
 * hashCode ignore position, icon and tag. The no-argument constructor leaves every field at its
 * default, with balloons enabled and nothing selected.
 */
package com.obsatro.online.sdk.map;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.internal.Logger4;
import com.obsatro.online.sdk.common.internal.Optional;
import com.obsatro.online.sdk.common.internal.ToStringHelper;
import com.obsatro.online.sdk.common.location.LatLng;

import java.io.Serializable;
import java.util.Arrays;

class MarkerImpl implements Marker {

    public long id;
    public Icon icon;
    public LatLng position;
    public Serializable tag;
    public float iconScale;
    public MarkerAnchor iconAnchor;
    public boolean selected = false;
    public boolean decal;
    /**
     * Marked as transient, so the listener is not persisted when an instance of MarkerImpl
     * is serialized by Java's serialization.
     */
    public transient OnMarkerSelectedListener selectedListener;
    public BaseMarkerBalloon markerBalloon;
    public boolean shouldCluster;
    public boolean draggable;
    /**
     * Balloons start enabled for both constructors; only canShowBalloon(boolean) turns them off.
     */
    public boolean balloonEnabled = true;

    /**
     * Creates an empty marker: id 0, null icon, position, tag and anchor, and all flags false
     * except balloonEnabled.
     */
    @Keep
    public MarkerImpl() {
    }

    public MarkerImpl(long id, Icon icon, LatLng position,
            Serializable tag, float iconScale, MarkerAnchor iconAnchor, boolean decal,
            BaseMarkerBalloon markerBalloon, boolean shouldCluster, boolean isDraggable) {
        this.id = id;
        this.icon = icon;
        this.position = position;
        this.tag = tag;
        this.iconScale = iconScale;
        this.iconAnchor = iconAnchor;
        this.decal = decal;
        this.markerBalloon = markerBalloon;
        this.shouldCluster = shouldCluster;
        this.draggable = isDraggable;
    }

    @Override
    public final boolean canShowBalloon() {
        return balloonEnabled;
    }

    @Override
    public final void deselect() {
        Logger4.Delegate logger = Logger4.INSTANCE;
        logger.v("deselect()");
        // Deselecting an unselected marker only logs, so the listener never hears two deselections
        // in a row.
        if (selected) {
            selected = false;
            if (selectedListener != null) {
                selectedListener.onMarkerDeselected(this);
            }
        } else {
            logger.i("Marker is already deselected");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class comparison means an instance of a subclass never equals a MarkerImpl, and
        // the cast below cannot fail.
        if (getClass() != obj.getClass()) {
            return false;
        }
        Annotation other = (Annotation) obj;
        // Two markers built by MarkerBuilder both carry id -1, so they compare equal even when
        // their positions differ.
        if (id != other.getId()) {
            return false;
        }
        return true;
    }

    @Override
    public final MarkerAnchor getAnchor() {
        return iconAnchor;
    }

    @Override
    public final int getIconHeight() {
        // Requires an icon; a marker built without one throws NullPointerException here and in
        // getIconWidth.
        return icon.getHeight();
    }

    @Override
    public final int getIconWidth() {
        return icon.getWidth();
    }

    @Override
    public final long getId() {
        return id;
    }

    @Override
    public final Optional<? extends MarkerBalloon> getMarkerBalloon() {
        // Empty when no balloon was given to the constructor.
        return Optional.ofNullable(markerBalloon);
    }

    @Override
    public final LatLng getPosition() {
        return position;
    }

    @Override
    public final Object getTag() {
        return tag;
    }

    /**
     * Arrays.hashCode over one element gives 31 + Long.hashCode(id); for id -1 that is 31 + 0 =
     * 31, and for id 5 it is 36.
     */
    @Override
    public final int hashCode() {
        // Based on the id only, consistent with equals
        return Arrays.hashCode(new Object[]{id});
    }

    @Override
    public final boolean isDecal() {
        return decal;
    }

    @Override
    public final boolean isDraggable() {
        return draggable;
    }

    @Override
    public final boolean isSelected() {
        return selected;
    }

    @Override
    public final void markAsDraggable() {
        draggable = true;
    }

    @Override
    public final boolean shouldCluster() {
        return shouldCluster;
    }

    @Override
    public final void unmarkAsDraggable() {
        draggable = false;
    }

    @Override
    public final void select() {
        Logger4.Delegate logger = Logger4.INSTANCE;
        logger.v("select()");
        // Selecting twice only logs; the listener is called once per change from unselected to
        // selected.
        if (selected) {
            logger.i("Marker already selected");
        } else {
            selected = true;
            if (selectedListener != null) {
                selectedListener.onMarkerSelected(this);
            }
        }
    }

    @Override
    public final void canShowBalloon(boolean canShowBallon) {
        balloonEnabled = canShowBallon;
    }

    /**
     * Replaces any earlier listener instead of adding one; passing null stops further
     * notifications.
     */
    @Override
    public final void setSelectedListener(OnMarkerSelectedListener listener) {
        Logger4.INSTANCE.v("setSelectedListener(selectedListener = " + listener + ")");
        selectedListener = listener;
    }

    /**
     * Leaves out icon, iconScale, iconAnchor and markerBalloon, unlike MarkerBuilder.toString.
     */
    @Override
    public final String toString() {
        ToStringHelper.Helper stringHelper = ToStringHelper.of(this);
        stringHelper.add("id", id);
        stringHelper.add("tag", tag);
        stringHelper.add("position", position);
        stringHelper.add("decal", decal);
        stringHelper.add("selected", selected);
        stringHelper.add("shouldCluster", shouldCluster);
        stringHelper.add("draggable", draggable);
        return stringHelper.toString();
    }
}
