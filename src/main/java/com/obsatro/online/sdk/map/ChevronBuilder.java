/*
 * Collects the two icons, an optional initial position, optional animation options and the
 * accuracy-radius flag for a chevron; build turns them into a ChevronGpsIndicator.
 */
package com.obsatro.online.sdk.map;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.functional.Maybe;
import com.obsatro.online.sdk.common.location.LatLng;

@Keep
public class ChevronBuilder {

    private Icon icon;
    private Icon dimmedIcon;
    private Maybe<ChevronPosition> initialPosition = Maybe.nothing();
    private Maybe<Chevron.AnimationOptions> animationOptions = Maybe.nothing();
    private boolean accuracyRadiusEnabled;


    /**
     * Private, so instances come only from create, which fixes both icons.
     */
    private ChevronBuilder(Icon icon, Icon dimmedIcon) {
        this.icon = icon;
        this.dimmedIcon = dimmedIcon;
    }

    public Chevron build() {

        // Unset parts get defaults here: a position at new LatLng() with time, bearing, accuracy
        // and speed all 0; corner rounding on; and the accuracy radius off unless it was enabled.
        return new ChevronGpsIndicator(icon, dimmedIcon, initialPosition.getOrElse(new ChevronPosition.Builder(new LatLng(), 0).build()), animationOptions.getOrElse(Chevron.AnimationOptions.builder().cornerRoundingEnabled(true).build()), accuracyRadiusEnabled);
    }

    public static ChevronBuilder create(final Icon icon, final Icon dimmedIcon) {

        return new ChevronBuilder(icon, dimmedIcon);
    }

    public ChevronBuilder animationOptions(final Chevron.AnimationOptions animationOptions) {

        // Passing null resets this to the default that build applies; initialPosition behaves the
        // same way.
        this.animationOptions = Maybe.ofNullable(animationOptions);
        return this;
    }

    public ChevronBuilder enableAccuracyRadius(final boolean accuracyRadiusEnabled) {

        this.accuracyRadiusEnabled = accuracyRadiusEnabled;
        return this;
    }

    public ChevronBuilder initialPosition(final ChevronPosition chevronPosition) {

        this.initialPosition = Maybe.ofNullable(chevronPosition);
        return this;
    }

}
