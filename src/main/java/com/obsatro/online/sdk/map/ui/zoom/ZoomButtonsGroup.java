/*
 * Frame layout that inflates a two-button zoom layout and acts as a ZoomingControlsView.
 * Construction inflates the layout, looks up both buttons, wires their clicks to private handlers
 * and then hides the group. The handlers read zoomClickListener at click time, so a listener
 * passed to setZoomButtonsClickListener takes effect at once without rewiring the buttons.
 */
package com.obsatro.online.sdk.map.ui.zoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.map.ui.R;

/**
 * Class representing zoom in and out controls.
 */
@Keep
public class ZoomButtonsGroup extends FrameLayout implements ZoomingControlsView {

    private ZoomButton zoomInButton;
    private ZoomButton zoomOutButton;
    /**
     * Starts as the logging listener so clicks before a listener is set only write a debug log.
     */
    private ZoomButtonsClickListener zoomClickListener = new LoggingZoomClickListener();

    public ZoomButtonsGroup(Context context) {
        super(context);
        init();
    }

    public ZoomButtonsGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZoomButtonsGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The order is required: the buttons exist only after inflation, and listeners can be
        // attached only after initViews has found them.
        inflate(getContext(), R.layout.zoom_buttons_group, this);
        initViews();
        setDefaultClickListeners();
        initDefaultState();
    }

    private void initViews() {
        zoomInButton = (ZoomButton) findViewById(R.id.zoomIn);
        zoomOutButton = (ZoomButton) findViewById(R.id.zoomOut);
    }

    private void setDefaultClickListeners() {
        zoomInButton.setOnClickListener(this::onZoomInClick);
        zoomOutButton.setOnClickListener(this::onZoomOutClick);
    }

    private void initDefaultState() {
        // The group starts GONE, so a caller must call show() before the buttons appear.
        hide();
    }

    private void onZoomInClick(View view) {
        zoomClickListener.onZoomIn();
    }

    private void onZoomOutClick(View view) {
        zoomClickListener.onZoomOut();
    }

    @Override
    public ZoomButtonsGroup getView() {
        return this;
    }

    /**
     * @return zoom in button
     */
    public ZoomButton getZoomInButton() {
        return zoomInButton;
    }

    /**
     * @return zoom out button
     */
    public ZoomButton getZoomOutButton() {
        return zoomOutButton;
    }

    @Override
    public void hide() {
        this.setVisibility(GONE);
    }

    /**
     * Sets {@link ZoomButtonsClickListener} which will operate on zoom buttons click
     */
    @Override
    public void setZoomButtonsClickListener(ZoomButtonsClickListener zoomClickListener) {
        this.zoomClickListener = zoomClickListener;
    }


    /**
     * Sets {@link LayoutParams} margin on component.
     *
     * @param left   left margin
     * @param top    top margin
     * @param right  right margin
     * @param bottom bottom margin
     */
    @Override
    public void setMargins(int left, int top, int right, int bottom) {
        // Margins apply only when the parent supplied margin-capable layout params; before the
        // view has layout params, getLayoutParams() is null, the instanceof test fails and the
        // call does nothing.
        if(getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) getLayoutParams()).setMargins(left, top, right, bottom);
            // Changing the params object in place does not trigger a layout pass, so one is
            // requested explicitly.
            requestLayout();
        }
    }

    @Override
    public void show() {
        this.setVisibility(VISIBLE);
    }

}
