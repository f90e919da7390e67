/*
 * Client and service-connection implementation that makes no real connection. Its lifecycle
 * methods (connect, disconnect, isConnected, isConnecting and both service callbacks) end in throw
 * null and so raise NullPointerException. Its capability queries return fixed values: no sign-in,
 * no Play services requirement, a minimum version of 0, no features, no implied scopes, no last
 * disconnect message and an empty Intent. getRemoteService, onUserSignOut and dump do nothing.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.common.api.Scope;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Set;

public final class StubServiceConnection implements GmsApi.Client, ServiceConnection {
    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        throw null;
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        throw null;
    }

    @Override
    public final boolean isConnected() {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final boolean requiresSignIn() {
        return false;
    }

    @Override
    public final Set<Scope> getImpliedScopes() {
        return Collections.emptySet();
    }

    @Override
    public final void disconnect(String str) {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final void getRemoteService(AccountAccessor accountAccessor, Set<Scope> set) {
    }

    @Override
    public final boolean isConnecting() {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final String getEndpointPackageName() {
        // If checkNotNull returns instead of throwing, the next line throws, so this method never
        // returns a value.
        Checks.checkNotNull(null);
        throw null;
    }

    @Override
    public final void onUserSignOut(GmsClient.SignOutListener listener) {
    }

    @Override
    public final void disconnect() {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final void connect(GmsClient.ConnectionListener listener) {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr) {
    }

    @Override
    public final boolean requiresGooglePlayServices() {
        return false;
    }

    @Override
    public final int getMinApkVersion() {
        return 0;
    }

    @Override
    public final FeatureInfo[] getAvailableFeatures() {
        return new FeatureInfo[0];
    }

    @Override
    public final String getLastDisconnectMessage() {
        return null;
    }

    @Override
    public final Intent getSignInIntent() {
        // A new Intent with no action or data, not null, so callers can use it without a null
        // check.
        return new Intent();
    }

    @Override
    public final boolean providesSignIn() {
        return false;
    }
}
