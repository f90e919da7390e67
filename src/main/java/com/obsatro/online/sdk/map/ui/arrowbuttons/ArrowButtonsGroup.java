/*
 * Hosts four ArrowButton views inflated from a layout and turns their clicks into up, down, left
 * and right calls on one replaceable ArrowButtonsClickListener, which starts as a logging
 * listener. Construction inflates the layout, finds the buttons, binds the click handlers and
 * hides the group, in that order. Callers switch the group with show() and hide(), reposition it
 * with setMargins(), and reach the buttons or the group itself through the getters and getView().
 */
package com.obsatro.online.sdk.map.ui.arrowbuttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.map.ui.R;

@Keep
public class ArrowButtonsGroup extends FrameLayout implements PanningControlsView {

    /**
     * The logging default means clicks before setArrowButtonsClickListener only produce debug
     * output.
     */
    private PanningControlsView.ArrowButtonsClickListener arrowsClickListener = new LoggingArrowButtonsClickListener();
    private ArrowButton arrowDownButton;
    private ArrowButton arrowUpButton;
    private ArrowButton arrowRightButton;
    private ArrowButton arrowLeftButton;

    public ArrowButtonsGroup(Context context) {
        super(context);
        init();
    }

    public ArrowButtonsGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ArrowButtonsGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflation must come before initViews because findViewById searches the inflated children,
     * and the click binding needs those views to be non-null. The group therefore starts hidden
     * until show() is called.
     */
    private void init() {
        inflate(getContext(), R.layout.arrow_buttons_group, this);
        initViews();
        setDefaultClickListeners();
        initDefaultState();
    }

    private void initViews() {
        arrowUpButton = findViewById(R.id.arrowUpButton);
        arrowDownButton = findViewById(R.id.arrowDownButton);
        arrowLeftButton = findViewById(R.id.arrowLeftButton);
        arrowRightButton = findViewById(R.id.arrowRightButton);
    }

    private void setDefaultClickListeners() {
        // Each lambda reads arrowsClickListener when the click happens, so a listener set later
        // takes effect without rebinding the buttons.
        arrowUpButton.setOnClickListener(v -> dispatchUpClick(v));
        arrowDownButton.setOnClickListener(v -> dispatchDownClick(v));
        arrowLeftButton.setOnClickListener(v -> dispatchLeftClick(v));
        arrowRightButton.setOnClickListener(v -> dispatchRightClick(v));
    }

    private void initDefaultState() {
        hide();
    }

    private void dispatchUpClick(View v) {
        arrowsClickListener.onArrowUp();
    }

    private void dispatchDownClick(View v) {
        arrowsClickListener.onArrowDown();
    }

    private void dispatchLeftClick(View v) {
        arrowsClickListener.onArrowLeft();
    }

    private void dispatchRightClick(View v) {
        arrowsClickListener.onArrowRight();
    }

    public ArrowButton getArrowDownButton() {
        return arrowDownButton;
    }

    public ArrowButton getArrowLeftButton() {
        return arrowLeftButton;
    }

    public ArrowButton getArrowRightButton() {
        return arrowRightButton;
    }

    public ArrowButton getArrowUpButton() {
        return arrowUpButton;
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public ArrowButtonsGroup getView() {
        return this;
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void setMargins(int left, int top, int right, int bottom) {
        // Margins apply only when the parent gave MarginLayoutParams. Otherwise, including before
        // any layout params exist, the call does nothing.
        if (getLayoutParams() instanceof MarginLayoutParams) {
            ((MarginLayoutParams) getLayoutParams()).setMargins(left, top, right, bottom);
            // requestLayout is needed because changing margins in place does not by itself trigger
            // a new layout pass.
            requestLayout();
        }
    }

    @Override
    public void setArrowButtonsClickListener(PanningControlsView.ArrowButtonsClickListener arrowButtonsClickListener) {
        // The listener replaces the current one, including the logging default, and is used for
        // all four directions.
        this.arrowsClickListener = arrowButtonsClickListener;
    }
}
