package com.obsatro.online.sdk.map.ui.arrowbuttons;

/**
 * A UI component of the map.
 */
public interface PanningControlsView {
    /**
     * Told when an arrow button is clicked.
     */
    interface ArrowButtonsClickListener {
        void onArrowUp();

        void onArrowDown();

        void onArrowLeft();

        void onArrowRight();
    }

    void hide();

    ArrowButtonsGroup getView();

    void show();

    void setMargins(int left, int top, int right, int bottom);

    void setArrowButtonsClickListener(PanningControlsView.ArrowButtonsClickListener arrowButtonsClickListener);
}
