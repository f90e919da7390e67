/*
 * Switches the map logo between default and inverted, and sets or restores its gravity and
 * margins.
 */
package com.obsatro.online.sdk.map.ui.logo;

/**
 * A UI component of the map.
 */
public interface LogoView {
    void applyDefaultLogo();

    void applyInvertedLogo();

    void restoreDefaultGravity();

    void restoreDefaultMargins();

    void setGravity(int gravity);

    void setMargins(int left, int top, int right, int bottom);
}
