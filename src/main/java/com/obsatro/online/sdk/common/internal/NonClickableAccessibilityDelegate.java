/*
 * Keeps the default accessibility node info for a view but marks the node as not clickable.
 */
package com.obsatro.online.sdk.common.internal;

import android.view.View;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class NonClickableAccessibilityDelegate extends AccessibilityDelegateCompat {
    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(view, info);
        // Runs after super, so it overrides the clickable value the default filled in.
        info.setClickable(false);
    }
}
