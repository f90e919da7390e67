/*
 * Reads two install flags from a PreferenceStore once, at construction. Later store changes are
 * not reflected, and counter starts at zero.
 */
package com.obsatro.online.sdk.common.internal;

public final class InstallPrefs {
    public final PreferenceStore prefs;
    public boolean freshInstall;
    public boolean testDevice;
    public int counter = 0;

    public InstallPrefs(PreferenceStore prefs) {
        this.prefs = prefs;

        freshInstall = prefs.getBoolean("fresh_install", true);
        testDevice = prefs.getBoolean("test_device", false);
    }
}
