/*
 * Ties a chevron-style GPS indicator to a native indicator wrapper. The Java object keeps the
 * position, the animation options and the accuracy-radius flag, and forwards visual changes to
 * nativeIndicator. The constructor does not set nativeIndicator, so it must be assigned before any
 * method that uses it is called. Equality and hashing are based on the native indicator, not on
 * the Java fields.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.core.maps.NativeGpsIndicatorWrapper;
import com.obsatro.online.sdk.common.internal.ChevronBase;
import com.obsatro.online.sdk.common.internal.Logger4;

public final class ChevronGpsIndicator extends ChevronBase {
    public ChevronPosition position;
    public boolean accuracyRadiusEnabled;
    public Chevron.AnimationOptions animationOptions;
    public Icon icon;
    public Icon secondaryIcon;
    /**
     * Public and assigned outside the constructor. Every delegating method below dereferences it.
     */
    public NativeGpsIndicatorWrapper nativeIndicator;

    public ChevronGpsIndicator(Icon icon, Icon secondaryIcon, ChevronPosition position, Chevron.AnimationOptions animationOptions, boolean accuracyRadiusEnabled) {
        this.icon = icon;
        this.secondaryIcon = secondaryIcon;
        this.position = position;
        this.animationOptions = animationOptions;
        this.accuracyRadiusEnabled = accuracyRadiusEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean r = false;
        // Two objects are equal when they are the same instance, or when both are
        // ChevronGpsIndicator and the first has a non-null native indicator that equals the
        // other's. Two distinct objects whose native indicators are both null are never equal.
        if (this != obj && (obj == null || this.getClass() != obj.getClass() || this.nativeIndicator == null || !this.nativeIndicator.equals((((ChevronGpsIndicator) obj).nativeIndicator)))) {
        } else {
            r = true;
        }
        return r;
    }

    @Override
    public long getNativeHandle() {
        return nativeIndicator.getNativeHandle();
    }

    /**
     * Matches equals: with a native indicator the hash comes from it, without one it falls back to
     * the identity-based hash.
     */
    @Override
    public final int hashCode() {
        return this.nativeIndicator == null ? super.hashCode() : this.nativeIndicator.hashCode();
    }

    @Override
    public void hide() {
        Logger4.INSTANCE.v("hide()");
        nativeIndicator.hide();
    }

    @Override
    public boolean isAutoDisposable() {
        return nativeIndicator.isAutoDisposable();
    }

    @Override
    public boolean isDimmed() {
        return nativeIndicator.isDimmed();
    }

    /**
     * The native radius is changed before the local flag, so if the native call throws, the flag
     * keeps its old value.
     */
    @Override
    public void setAccuracyRadiusEnabled(boolean enabled) {
        this.nativeIndicator.changeRadiusVisibility(enabled);
        this.accuracyRadiusEnabled = enabled;
    }

    /**
     * The stored position keeps the bearing as a float, while the native indicator gets the full
     * double. The position must already be non-null.
     */
    @Override
    public void setBearing(double beringInDegrees) {
        Logger4.INSTANCE.v("setBearing(bearingInDegrees = " + beringInDegrees + ")");
        this.position.bearing = (float) beringInDegrees;
        this.nativeIndicator.setBearing(beringInDegrees);
    }

    @Override
    public void setDimmed(boolean dimmed) {
        Logger4.INSTANCE.v("setDimmed()");
        nativeIndicator.setDimmed(dimmed);
    }

    /**
     * The same ChevronPosition object is stored and sent to the native side, so later changes to
     * that object also change what getPosition returns.
     */
    @Override
    public final void setPosition(ChevronPosition position) {
        this.position = position;
        this.nativeIndicator.setLocation(position);
    }

    @Override
    public void show() {
        Logger4.INSTANCE.v("show()");
        nativeIndicator.show();
    }

    /**
     * Only the corner-rounding flag is passed to the native indicator. The other options are just
     * stored.
     */
    @Override
    public final void updateAnimationOptions(Chevron.AnimationOptions animationOptions) {
        this.animationOptions = animationOptions;
        this.nativeIndicator.setCornerRoundingEnabled(animationOptions.isCornerRoundingEnabled());
    }

    @Override
    public final void dispose() {
        this.nativeIndicator.dispose();
    }

    @Override
    public final ChevronPosition getPosition() {
        return this.position;
    }
}
