/*
 * Two consumer behaviours chosen by the kind code: kind 0 applies a restored GPS indicator to a
 * MapView, and any other value places the tracked chevron on screen for a DrivingController.
 */
package com.obsatro.online.sdk.map;

import android.graphics.PointF;

import com.obsatro.online.sdk.common.functional.Consumer1;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.driving.ChevronScreenPosition;

public final class SwitchingConsumer implements Consumer1 {
    public final int kind;
    public final Object target;
    @Override
    public final void accept(Object value) {
        int currentKind = kind;
        if (currentKind != 0) {
            // Any non-zero kind lands here, and the target must be a DrivingController.
            DrivingController drivingController = (DrivingController) target;
            ChevronScreenPosition chevronScreenPosition = (ChevronScreenPosition) value;
            float[] focalPoint = drivingController.controller.getMapFocalPoint();
            PointF framePoint = drivingController.controller.pixelForLatLng(new LatLng(focalPoint[0], focalPoint[1]));
            // Dividing by 0.5 doubles the focal point's pixel coordinates. For example, a focal
            // point at pixel (540, 960) gives coefficients 1080 and 1920, so a chevron at (0.5,
            // 0.8) is tracked at (540, 1536). If the focal point is the screen centre, the
            // coefficients equal the view size.
            float xCoefficient = framePoint.x / 0.5F;
            float yCoefficient = framePoint.y / 0.5F;
            double x = chevronScreenPosition.getX() * xCoefficient;
            double y = chevronScreenPosition.getY() * yCoefficient;
            drivingController.controller.setTrackingScreenCoordinates(x, y);
            return;
        }
        MapView.applyRestoredGpsIndicator((MapView) target, (GpsIndicator) value);
    }
    public SwitchingConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
