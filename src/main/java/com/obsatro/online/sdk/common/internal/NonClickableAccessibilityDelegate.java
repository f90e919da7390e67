package com.obsatro.online.sdk.common.internal;

import android.view.View;

public final class NonClickableAccessibilityDelegate extends AccessibilityDelegateCompat {
    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        // The original delegate fills the platform node info first, and the call below runs after
        // it.
        mOriginalDelegate.onInitializeAccessibilityNodeInfo(view, info.mInfo);
        info.x(false);
    }
}
