package com.obsatro.online.sdk.common.internal;

import android.view.View;
import android.view.accessibility.AccessibilityRecord;

/**
 * Helper for setting the source of an accessibility record
 */
public final class AccessibilityRecordHelper {

    /**
     * Set a source for accessibility record
     *
     * @param pRecord accessibility record
     * @param pViewGroup source view
     * @param pVirtualDescendantId descendant id
     */
    public static void setAccessibilitySource(AccessibilityRecord pRecord, final View pViewGroup, final int pVirtualDescendantId) {
        // With a virtual descendant id, the record points at that virtual child of pViewGroup
        // rather than at the view itself.
        pRecord.setSource(pViewGroup, pVirtualDescendantId);
    }
}
