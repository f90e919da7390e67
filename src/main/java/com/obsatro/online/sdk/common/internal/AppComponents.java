/*
 * Declares one getter per shared service, such as the Application, preferences, network client,
 * database, cache, crypto and dispatcher, so dependents take each from a single component object;
 * two getters return Lazy<String> providers rather than plain values.
 */
package com.obsatro.online.sdk.common.internal;

import android.app.Application;

public interface AppComponents {

    Application getApplication();

    Preferences getPreferences();

    NetworkClient getNetworkClient();

    Navigator getNavigator();

    Database getDatabase();

    Cache getCache();

    Clock getClock();

    ResultCache getResultCache();

    Analytics getAnalytics();

    Storage getStorage();

    Session getSession();

    Lazy<String> getStringProvider();

    Crypto getCrypto();

    Lazy<String> getSecondStringProvider();

    ChannelBase getChannelBase();

    Dispatcher getDispatcher();
}
