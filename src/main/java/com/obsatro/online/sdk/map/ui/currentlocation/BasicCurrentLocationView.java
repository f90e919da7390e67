/*
 * An image button that fades out while the user's location sits at the map center and fades back
 * in once the two drift apart. Each update method first builds the two alpha animators lazily. It
 * then compares the new centered state with the stored one, so a fade starts only when that state
 * changes. A click walks an ordered list of actions and performs the first valid one. hide() turns
 * both clicks and updates into no-ops until show(). The hidden flag, the centered flag and the
 * alpha all survive a save and restore in one Bundle.
 */
package com.obsatro.online.sdk.map.ui.currentlocation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatImageView;

import com.obsatro.online.sdk.common.functional.Maybe;
import com.obsatro.online.sdk.common.internal.GpsCurrentLocationAction;
import com.obsatro.online.sdk.common.internal.Logger4;
import com.obsatro.online.sdk.map.ui.ClickableMapComponent;

import java.util.ArrayList;
import java.util.List;

@Keep
public class BasicCurrentLocationView
    extends AppCompatImageView
    implements View.OnClickListener, CurrentLocationView {

    /**
     * Fraction of screen width and height used as the centering tolerance when conversionFactor is
     * below MIN_ZOOM_FOR_DEFAULT_PIXEL_PERCENTAGE; on a 1080-pixel-wide screen that is about 2
     * pixels.
     */
    private static final float MIN_PERCENTAGE_OF_CURRENT_SCREEN_PIXELS = 0.002f;
    /**
     * Tolerance fraction at or above that threshold: on a 1080 x 1920 screen it allows 216 and 384
     * pixels of offset.
     */
    private static final float DEFAULT_PERCENTAGE_OF_CURRENT_SCREEN_PIXELS = 0.2f;
    /**
     * Length in milliseconds of both fade animators.
     */
    private static final int COMPASS_VISIBILITY_CHANGE_ANIMATION_DURATION = 500;
    /**
     * Keys into the Bundle built by onSaveInstanceState; SAVED_INSTANCE_KEY holds the superclass
     * state so restore can hand it back.
     */
    private static final String CURRENT_LOCATION_ALPHA_KEY = "CURRENT_LOCATION_ALPHA_KEY";
    private static final String CURRENT_LOCATION_VISIBILITY_KEY = "CURRENT_LOCATION_VISIBILITY_KEY";
    private static final String CURRENT_LOCATION_CHEVRON_CENTERED = "CURRENT_LOCATION_CHEVRON_CENTERED";
    private static final String SAVED_INSTANCE_KEY = "SAVED_INSTANCE_KEY";
    private static final double MIN_ZOOM_FOR_DEFAULT_PIXEL_PERCENTAGE = 10;
    public static final float VIEW_ALPHA_GONE = 0;
    public static final float VIEW_ALPHA_VISIBLE = 1;
    /**
     * Both animators are null until the first location update, and startAnimationIfApplicable
     * dereferences them, so each caller runs lazyAnimatorsInitialization first.
     */
    private Animator hideCurrentLocation;
    private Animator showCurrentLocation;
    private CurrentLocationViewAdapter currentLocationViewAdapter;
    /**
     * Set by hide() and cleared by show(); while true, clicks are discarded and location updates
     * leave chevronCentered unchanged.
     */
    private boolean isHidden;
    private DisplayMetrics screenMetrics;
    /**
     * Centered state from the last update, compared with the next one so a fade runs only when it
     * flips.
     */
    private boolean chevronCentered;
    /**
     * Ordered click actions: the two added in init() come first. Actions added later by
     * setLocationStatusListener or setOnMapComponentClickCallback go after them, so they run only
     * when the earlier ones report invalid. Every such call appends another entry.
     */
    public List<CurrentLocationViewAction> clickActions = new ArrayList<>();

    public BasicCurrentLocationView(Context context) {
        super(context);
        init();
    }

    /**
     * Shared by all three constructors; it ends with show(), so a new view starts fully opaque and
     * not hidden.
     */
    private void init() {
        screenMetrics = getContext().getResources().getDisplayMetrics();

        setClickable(true);
        setOnClickListener(this);

        initClickActions();

        show();
    }

    private void initClickActions() {
        clickActions.add(new GpsCurrentLocationAction(getContext(), 0));

        clickActions.add(new GpsCurrentLocationAction(getContext(), 1));
    }

    public BasicCurrentLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BasicCurrentLocationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Each animator is built once; the create methods also write the field themselves, so this
     * assignment stores the same object again.
     */
    private void lazyAnimatorsInitialization() {
        if (hideCurrentLocation == null) {
            hideCurrentLocation = createHideCurrentLocationAnimator();
        }

        if (showCurrentLocation == null) {
            showCurrentLocation = createShowCurrentLocationAnimator();
        }
    }

    @Override
    public ImageView getView() {
        return this;
    }

    /**
     * Leaving the center (true to false) starts the fade-in, and arriving at it (false to true)
     * starts the fade-out. An unchanged state, or the matching animator already running, starts
     * nothing. Callers update chevronCentered only afterwards, so this comparison sees the
     * previous value.
     */
    private void startAnimationIfApplicable(boolean isNewChevronCentered) {
        Logger4.logTree.v("startAnimationIfApplicable()");

        if (chevronCentered && !isNewChevronCentered && !showCurrentLocation.isRunning()) {
            showCurrentLocation.start();
        } else if (!chevronCentered && isNewChevronCentered && !hideCurrentLocation.isRunning()) {
            hideCurrentLocation.start();
        }
    }

    /**
     * Fades alpha from 1 to 0 over 500 ms; stores the animator in its field as well as returning
     * it.
     */
    public Animator createHideCurrentLocationAnimator() {
        hideCurrentLocation = ObjectAnimator
                .ofFloat(this, View.ALPHA, VIEW_ALPHA_VISIBLE, VIEW_ALPHA_GONE);

        hideCurrentLocation.setDuration(COMPASS_VISIBILITY_CHANGE_ANIMATION_DURATION);

        return hideCurrentLocation;
    }

    public Animator createShowCurrentLocationAnimator() {

        showCurrentLocation = ObjectAnimator
                .ofFloat(this, View.ALPHA, VIEW_ALPHA_GONE, VIEW_ALPHA_VISIBLE);

        showCurrentLocation.setDuration(COMPASS_VISIBILITY_CHANGE_ANIMATION_DURATION);

        return showCurrentLocation;
    }

    @Override
    public void hide() {
        // Jumps straight to alpha 0 without animating.
        setAlpha(VIEW_ALPHA_GONE);
        isHidden = true;
    }

    @Override
    public void show() {
        setAlpha(VIEW_ALPHA_VISIBLE);
        isHidden = false;
    }

    @Override
    public void updateViewWithLocationInPixels(double conversionFactor, PointF userLocation,
                                               PointF mapCenter) {
        lazyAnimatorsInitialization();
        // Hidden views skip the check, so the stored centered state stays as it was before hide().
        if (!isHidden) {
            boolean isNewChevronCentered = isChevronCentered(conversionFactor, userLocation, mapCenter);
            startAnimationIfApplicable(isNewChevronCentered);
            chevronCentered = isNewChevronCentered;
        }
    }

    @Override
    public void updateViewWithMapLocation(Location location, double currentX, double currentY) {
        // A null location returns before anything is built or changed.
        if (location == null) {
            Logger4.logTree.d("user location is not determined, so it cannot be updated");
            return;
        }

        lazyAnimatorsInitialization();

        if (!isHidden) {
            boolean isNewChevronCentered = isChevronCentered(location, currentX, currentY);
            startAnimationIfApplicable(isNewChevronCentered);
            chevronCentered = isNewChevronCentered;
        }
    }

    /**
     * Compares currentX with the latitude and currentY with the longitude; both offsets must be
     * under 0.0005, so 52.0003 against 52.0000 counts as centered and 52.0006 does not.
     */
    public boolean isChevronCentered(Location location, double currentX, double currentY) {
        double tolerance = 0.0005f;
        return
            Math.abs(currentX - location.getLatitude()) < tolerance &&
                Math.abs(currentY - location.getLongitude()) < tolerance;
    }

    /**
     * This method calculates whether current location is centered or not
     */
    public boolean isChevronCentered(double conversionFactor, PointF userLocation,
                                     PointF mapCenter) {

        // With conversionFactor 12 on a 1080 x 1920 screen the limits are 216 and 384 pixels; with
        // 5 they drop to about 2.16 and 3.84. Both axes must be within their limit, and an offset
        // exactly at the limit counts as centered.
        float percentage;

        //  below the minimum zoom a much smaller percentage is used
        if (conversionFactor >= MIN_ZOOM_FOR_DEFAULT_PIXEL_PERCENTAGE) {
            percentage = DEFAULT_PERCENTAGE_OF_CURRENT_SCREEN_PIXELS;
        } else {
            percentage = MIN_PERCENTAGE_OF_CURRENT_SCREEN_PIXELS;
        }

        //  if the location pixel is smaller than the percentage of the width
        //  and also the percentage of the height - we consider the marker centered
        return Math.abs(userLocation.x - mapCenter.x) <= screenMetrics.widthPixels * percentage &&
                Math.abs(userLocation.y - mapCenter.y) <= screenMetrics.heightPixels * percentage;
    }

    @Override
    public void onClick(View view) {
        Logger4.logTree.v("onClick(): discarding=%b", isHidden);

        if (isHidden) {
            return;
        }

        // Prefers the adapter's context when an adapter has been set, otherwise uses this view's
        // own context.
        Context context = Maybe.ofNullable(currentLocationViewAdapter)
                .map(CurrentLocationViewAdapter::getContext)
                .getOrElse(getContext());

        //  use the first action that is valid
        for (CurrentLocationViewAction clickAction : clickActions) {
            if (clickAction.isValid()) {
                // At most one action runs per click; if none is valid the click does nothing.
                clickAction.perform(context);
                break;
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Expects the Bundle produced by onSaveInstanceState; the superclass state is unwrapped
        // from it and passed on last.
        Bundle bundle = (Bundle) state;
        // Alpha is restored as saved, so a faded-out view stays faded out; a missing key gives 0.
        setAlpha(bundle.getFloat(CURRENT_LOCATION_ALPHA_KEY));
        isHidden = bundle.getBoolean(CURRENT_LOCATION_VISIBILITY_KEY, false);
        chevronCentered = bundle.getBoolean(CURRENT_LOCATION_CHEVRON_CENTERED, false);
        Parcelable parcelable = bundle.getParcelable(SAVED_INSTANCE_KEY);
        super.onRestoreInstanceState(parcelable);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The superclass state is nested under its own key so restore can unwrap it.
        bundle.putParcelable(SAVED_INSTANCE_KEY, super.onSaveInstanceState());
        bundle.putBoolean(CURRENT_LOCATION_VISIBILITY_KEY, isHidden);
        bundle.putBoolean(CURRENT_LOCATION_CHEVRON_CENTERED, chevronCentered);
        bundle.putFloat(CURRENT_LOCATION_ALPHA_KEY, getAlpha());
        return bundle;
    }

    @Override
    public void setMargins(int left, int top, int right, int bottom) {
        // Margins apply only when the layout params support them; otherwise the call does nothing.
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) getLayoutParams();
            params.setMargins(left, top, right, bottom);
            requestLayout();
        }
    }

    /**
     * Overrides the stored centered state without animating, so the next update compares against
     * this value.
     */
    public void setChevronCentered(boolean chevronCentered) {
        this.chevronCentered = chevronCentered;
    }

    @Override
    public void setCurrentLocationViewAdapter(CurrentLocationViewAdapter adapter) {
        this.currentLocationViewAdapter = adapter;
    }

    @Override
    public void setLocationStatusListener(CurrentLocationView.LocationStatusListener locationStatusListener) {
        // Each call appends a new action that stays in the list; the listener's availability
        // decides at click time whether it runs.
        clickActions.add(new GpsWaitingAction(getContext(), locationStatusListener));
    }

    @Override
    public void setOnMapComponentClickCallback(ClickableMapComponent.MapComponentClickCallback clickCallback) {
        // The appended action is valid only for a non-null callback, so passing null adds an entry
        // that is always skipped.
        clickActions.add(new CurrentLocationClickAction(clickCallback));
    }
}
