package com.obsatro.online.sdk.common.internal;

/**
 * Where an account's session data was recorded, as {@link SettingsSnapshot.Account2#getLocation()}
 * gives it.
 */
public abstract class LocationInfo {
}
