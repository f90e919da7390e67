/*
 * Callback interface that hands an account details fragment to its implementer.
 */
package com.obsatro.online.sdk.common.internal;

import com.tallerio.myaccount.AccountDetailsFragment;

public interface AccountDetailsCallback {
    void onAccountDetails(AccountDetailsFragment fragment);
}
