package com.obsatro.online.sdk.map.ui.zoom;

/**
 * A UI component of the map.
 */
public interface ZoomingControlsView {
    /**
     * Told when a zoom button is clicked.
     */
    interface ZoomButtonsClickListener {
        void onZoomIn();

        void onZoomOut();
    }

    ZoomButtonsGroup getView();

    void hide();

    void setZoomButtonsClickListener(ZoomButtonsClickListener zoomClickListener);

    void setMargins(int left, int top, int right, int bottom);

    void show();
}
