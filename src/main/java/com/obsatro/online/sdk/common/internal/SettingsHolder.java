/*
 * Process-wide holder whose settings field starts null. getInstance creates the shared instance on
 * its first call and is synchronized, so concurrent first callers get the same object.
 * DEFAULT_SETTINGS is a fixed constant kept alongside it.
 */
package com.obsatro.online.sdk.common.internal;

public final class SettingsHolder {
    public static SettingsHolder instance;
    public static final Settings DEFAULT_SETTINGS = new Settings(0,false,false,0,0);
    public Settings settings;

    public SettingsHolder(){}

    public static synchronized SettingsHolder getInstance() {
        if (instance == null) {
            instance = new SettingsHolder();
        }
        return instance;
    }
}
