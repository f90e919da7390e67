/*
 * Contract for a named settings source exposing its current snapshot, status, repository, a
 * listener hook and a refresh call.
 */
package com.obsatro.online.sdk.common.internal;

public interface NamedSettingsContract extends SettingsContractBase {

    void setListener(SettingsListener listener);

    String getName();

    SettingsSnapshot getSettings();

    SettingsStatus getStatus();

    void refresh();

    SettingsRepository getRepository();
}
