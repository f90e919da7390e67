package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.internal.Optional;

import java.io.Serializable;
import java.util.List;

/**
 * Implementations must handle onMapTap and onMapLongTap from OnMapTapListener and meet the
 * Persistable contract, alongside the overlay operations declared below.
 */
public interface OverlaySettings extends OverlaysCallbackExtension, Persistable, TomtomMapCallback.OnMapTapListener {

    /**
     * Adds the specified overlay.
     *
     * @param overlay The overlay to be added.
     * @return Added, new overlay.
     */
    Overlay addOverlay(Overlay overlay);

    /**
     * Checks if overlays are turned on or off.
     */
    boolean areOverlaysActive();

    /**
     * Finds overlay by the tag.
     *
     * @param tag The tag to be found.
     * @return {@link Optional} with the overlay for the specified tag if exists, empty {@link Optional} otherwise.
     */
    Optional<Overlay> findOverlayByTag(Serializable tag);

    /**
     * Returns the list of added overlays.
     *
     * @return The list of added overlays.
     */
    List<Overlay> getOverlays();

    /**
     * Removes the specified overlay.
     *
     * @param overlay The overlay to be removed.
     */
    void removeOverlay(Overlay overlay);

    /**
     * Removes all the added overlays.
     */
    void removeOverlays();

    /**
     * Removes the overlay of the specific tag.
     *
     * @param tag The tag related to the overlay.
     */
    void removeOverlayByTag(String tag);
}
