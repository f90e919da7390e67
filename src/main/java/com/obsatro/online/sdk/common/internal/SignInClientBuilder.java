package com.obsatro.online.sdk.common.internal;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.signin.SignInOptions;

/**
 * Client builder of the sign-in API that {@link SignInApi} declares; it builds no client of its own,
 * so asking it for one fails as the base builder does.
 */
public final class SignInClientBuilder extends Api.AbstractClientBuilder<Api.Client, SignInOptions> {
}
