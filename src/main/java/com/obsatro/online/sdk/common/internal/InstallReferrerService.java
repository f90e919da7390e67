package com.obsatro.online.sdk.common.internal;

import android.os.Bundle;
import android.os.IInterface;

/**
 * The store's service that tells where the app was installed from.
 */
public interface InstallReferrerService extends IInterface {
    Bundle getInstallReferrer(Bundle bundle);
}
