package com.obsatro.online.sdk.common.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class ia5 extends BasePendingResult {
    public ia5(e02 apiClient) {
        super(apiClient);
    }

    @Override // com.google.android.gms.common.api.internal.BasePendingResult
    public final qr4 c(Status status) {
        return status;
    }
}
