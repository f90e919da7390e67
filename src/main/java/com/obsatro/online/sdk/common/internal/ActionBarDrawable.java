/*
 * Paints an action bar container's background by handing off to the drawables the container holds.
 * It reads the container's split and stacked state again on every draw and outline request and
 * caches nothing. Alpha and color filter calls are ignored, so any tint or fade has to be applied
 * to the container's own drawables.
 */
package com.obsatro.online.sdk.common.internal;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

public final class ActionBarDrawable extends Drawable {
    public final ActionBarContainer container;

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        // Returning 0, PixelFormat.UNKNOWN, makes no claim about opacity, because the result
        // depends on the delegated backgrounds.
        return 0;
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int alpha) {
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    public ActionBarDrawable(ActionBarContainer actionBarContainer) {
        this.container = actionBarContainer;
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        ActionBarContainer actionBarContainer = this.container;
        // In split mode only the split background is drawn, and nothing at all if it is null; the
        // main and stacked backgrounds are skipped.
        if (actionBarContainer.mIsSplit) {
            if (actionBarContainer.mSplitBackground != null) {
                actionBarContainer.mSplitBackground.draw(canvas);
                return;
            }
            return;
        }
        if (actionBarContainer.mBackground != null) {
            actionBarContainer.mBackground.draw(canvas);
        }
        ActionBarContainer actionBarContainer2 = this.container;
        // The stacked background is drawn after the main one so it sits on top, and only while the
        // container reports itself stacked.
        if (actionBarContainer2.mStackedBackground != null && actionBarContainer2.mIsStacked) {
            actionBarContainer2.mStackedBackground.draw(canvas);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final void getOutline(Outline outline) {
        ActionBarContainer actionBarContainer = this.container;
        // The outline follows the same split rule as draw but never uses the stacked background.
        if (actionBarContainer.mIsSplit) {
            if (actionBarContainer.mSplitBackground != null) {
                this.container.mSplitBackground.getOutline(outline);
            }
        } else if (actionBarContainer.mBackground != null) {
            this.container.mBackground.getOutline(outline);
        }
    }
}
