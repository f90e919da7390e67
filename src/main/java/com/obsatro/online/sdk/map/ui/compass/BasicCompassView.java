/*
 * Shows a compass button that turns opposite to the map bearing, fades in when the map is rotated
 * and fades out when it points north again. rotate() stores the negated angle, applies it and
 * calls startNorthUpAnimationIfApplicable(), which picks the show or hide animator from the
 * rotation and the current visibility. show() and hide() cancel animations and set visibility and
 * alpha at once, and hide() also sets isHidden, which stops rotate() from fading the view in.
 * Rotation and visibility survive state saving through a Bundle, and clicks go to the registered
 * map component callback.
 */
package com.obsatro.online.sdk.map.ui.compass;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.obsatro.online.sdk.common.internal.Logger4;
import com.obsatro.online.sdk.map.ui.ClickableMapComponent;
import com.obsatro.online.sdk.map.ui.R;

@Keep
public class BasicCompassView extends AppCompatImageView implements View.OnClickListener, CompassView {

    /**
     * Duration in milliseconds, as passed to Animator.setDuration, for both the fade in and the
     * fade out.
     */
    private static final int COMPASS_VISIBILITY_CHANGE_ANIMATION_DURATION = 500;
    private static final float VIEW_ALPHA_VISIBLE = 1.0f;
    private static final float VIEW_ALPHA_GONE = 0.0f;
    /**
     * Holds the view rotation in degrees, which is the negated angle given to rotate().
     */
    private float currentRotation = 0.0f;
    /**
     * Set only by hide() and cleared only by show(), so it blocks both automatic fades.
     */
    private boolean isHidden;
    private Animator showCompassAnimator;
    private Animator hideCompassAnimator;
    private ClickableMapComponent.MapComponentClickCallback compassCallback;


    /**
     * Bundle keys used by onSaveInstanceState and onRestoreInstanceState to store rotation,
     * visibility and the base View state.
     */
    private final String COMPASS_ROTATION_KEY = "COMPASS_ROTATION_KEY";
    private final String COMPASS_VISIBILITY_KEY = "COMPASS_VISIBILITY_KEY";
    private final String SAVED_INSTANCE_KEY = "SAVED_INSTANCE_KEY";


    public BasicCompassView(Context context) {
        super(context);
        init();
    }

    public BasicCompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BasicCompassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public ImageView getView() {
        return this;
    }

    /**
     * Both animators are created together in lazyAnimatorsInitialization, so checking both for
     * null tells whether there is anything to cancel.
     */
    private void cancelAllAnimations() {
        if (showCompassAnimator != null && hideCompassAnimator != null) {
            showCompassAnimator.cancel();
            hideCompassAnimator.cancel();
        }
    }

    private void init() {
        setImageResource(R.drawable.btn_compass);
        setClickable(true);
        setOnClickListener(this);
        // currentRotation still holds its initial 0 at this point, so a new compass always starts
        // unrotated and GONE.
        if (currentRotation == 0.0f) {
            setRotation(0.0f);
            setVisibility(GONE);
        }
    }

    /**
     * The animators are first built by rotate(), so views that are never rotated create no
     * animators.
     */
    private void lazyAnimatorsInitialization() {
        if (showCompassAnimator == null && hideCompassAnimator == null) {
            hideCompassAnimator = createHideCompassAnimator();
            showCompassAnimator = createShowCompassAnimator();
        }
    }

    @NonNull
    public Animator createHideCompassAnimator() {

        final Animator hideAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, VIEW_ALPHA_VISIBLE, VIEW_ALPHA_GONE);
        hideAnimator.setDuration(COMPASS_VISIBILITY_CHANGE_ANIMATION_DURATION);
        // The view stays VISIBLE during the fade and becomes GONE only at the end, so it does not
        // vanish before the alpha reaches 0.
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                setSelected(true);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                setVisibility(GONE);
            }
        });
        return hideAnimator;
    }

    @NonNull
    public Animator createShowCompassAnimator() {
        final Animator showAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, VIEW_ALPHA_GONE, VIEW_ALPHA_VISIBLE);
        showAnimator.setDuration(COMPASS_VISIBILITY_CHANGE_ANIMATION_DURATION);
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                setSelected(false);
                setVisibility(VISIBLE);
            }
        });
        return showAnimator;
    }

    @Override
    public void hide() {
        // Cancelling comes first because cancelling a running animator fires its end callback, and
        // the hide animator sets GONE there. Setting visibility and alpha afterwards makes them
        // the final values.
        cancelAllAnimations();
        setVisibility(GONE);
        setAlpha(VIEW_ALPHA_GONE);
        isHidden = true;
    }

    @Override
    public void onClick(View view) {
        if (compassCallback != null) {
            compassCallback.onMapComponentClicked();
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The state is cast to the Bundle built in onSaveInstanceState, and the nested base state
        // is handed back to the superclass last.
        Bundle bundle = (Bundle) state;
        currentRotation = bundle.getFloat(COMPASS_ROTATION_KEY, 0.0f);
        setRotation(currentRotation);
        // A missing visibility entry defaults to VISIBLE.
        setVisibility(bundle.getInt(COMPASS_VISIBILITY_KEY, View.VISIBLE));
        super.onRestoreInstanceState(bundle.getParcelable(SAVED_INSTANCE_KEY));
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final Bundle bundle = new Bundle();
        // The base View state is nested under its own key so the superclass gets back exactly the
        // Parcelable it produced.
        bundle.putParcelable(SAVED_INSTANCE_KEY, super.onSaveInstanceState());
        bundle.putInt(COMPASS_VISIBILITY_KEY, getVisibility());
        bundle.putFloat(COMPASS_ROTATION_KEY, currentRotation);
        return bundle;
    }

    @Override
    public void rotate(float angle) {
        // The angle is boxed into the argument array to match the %f placeholder in the verbose
        // log.
        final Object[] varargs = new Object[1];
        varargs[0] = angle;
        Logger4.INSTANCE.v("rotate() %f", varargs);
        lazyAnimatorsInitialization();
        // Negating turns the compass against the map, so a map angle of 30 gives a view rotation
        // of -30. An angle of 0 gives -0.0f, which compares equal to 0.0f and so counts as not
        // rotated.
        currentRotation = -angle;
        setRotation(currentRotation);
        startNorthUpAnimationIfApplicable();
    }

    @Override
    public void setMargins(int left, int top, int right, int bottom) {
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) getLayoutParams()).setMargins(left, top, right, bottom);
            requestLayout();
        }
    }

    @Override
    public void setOnMapComponentClickCallback(ClickableMapComponent.MapComponentClickCallback callback) {
        compassCallback = callback;
    }

    @Override
    public void show() {
        // Cancel before changing visibility, for the same reason as in hide(), so a cancelled fade
        // out cannot leave the view GONE.
        cancelAllAnimations();
        setVisibility(VISIBLE);
        setAlpha(VIEW_ALPHA_VISIBLE);
        isHidden = false;
    }

    /**
     * The animators must already exist, which rotate() ensures by initializing them first. Fade in
     * starts only from GONE with a nonzero rotation. Fade out starts only from VISIBLE with zero
     * rotation. Both need isHidden to be false. For example, rotate(45) on a GONE compass fades it
     * in, and a later rotate(0) fades it out.
     */
    public void startNorthUpAnimationIfApplicable() {
        if (!isHidden && isCompassRotated() && getVisibility() == GONE) {
            cancelAllAnimations();
            showCompassAnimator.start();
        } else if (!isHidden && !isCompassRotated() && getVisibility() == VISIBLE) {
            cancelAllAnimations();
            hideCompassAnimator.start();
        }
    }

    private boolean isCompassRotated() {
        return (currentRotation != 0.0f);
    }
}
