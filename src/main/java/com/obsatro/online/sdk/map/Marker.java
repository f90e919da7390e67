/*
 * Declares marker behaviour on top of Annotation and MapPoint: decal and clustering flags,
 * selection with a selection listener, balloon visibility and access, draggability, icon size and
 * anchor.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.internal.Optional;

public interface Marker extends Annotation, MapPoint {

	boolean isDecal();

	void select();

	void deselect();

	boolean isSelected();

	void canShowBalloon(boolean canShowBallon);

	boolean canShowBalloon();

	int getIconHeight();

	int getIconWidth();

	boolean shouldCluster();

	Optional<? extends MarkerBalloon> getMarkerBalloon();

	void setSelectedListener(OnMarkerSelectedListener balloonEventsListener);

	void markAsDraggable();

	boolean isDraggable();

	void unmarkAsDraggable();

	MarkerAnchor getAnchor();
}
