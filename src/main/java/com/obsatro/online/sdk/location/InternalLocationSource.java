/*
 * Gives FusedLocationSource the listener bookkeeping and location dispatch of
 * AbstractLocationSource without a provider of its own. Its three lifecycle methods throw
 * NotOverriddenException, so only the inherited listener methods and onLocationChanged can be
 * used.
 */
package com.obsatro.online.sdk.location;

import android.location.Location;

import androidx.annotation.Keep;

/**
 * Utility class to supply some basic {@link AbstractLocationSource} functionality
 */
@Deprecated
@Keep
class InternalLocationSource extends AbstractLocationSource {

    @Keep
    public static class NotOverriddenException extends RuntimeException {

        private static final long serialVersionUID = 1928462947693784738L;

        public NotOverriddenException() {
            super("This method should be overridden in subclass.");
        }
    }

    public InternalLocationSource() { }

    @Override
    public void activate() {
        throw new NotOverriddenException();
    }

    @Override
    public void deactivate() {
        throw new NotOverriddenException();
    }

    @Override
    public Location getLastKnownLocation() {
        throw new NotOverriddenException();
    }
}
