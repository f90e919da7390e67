/*
 * Helpers for layout timing. isMeasured is true only for a non-null view whose width and height
 * are both positive, and runAfterLayout defers an action to the next global layout pass.
 */
package com.obsatro.online.sdk.common.util;

import android.view.View;
import android.view.ViewTreeObserver;

public class ViewUtils {

    public static boolean isMeasured(View view) {
        return view != null && view.getHeight() > 0 && view.getWidth() > 0;
    }

    public static void runAfterLayout(final View view, final Runnable action) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself before running the action, so the action runs once
                // rather than on every later layout pass.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                action.run();
            }
        });
    }
}
