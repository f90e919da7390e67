/*
 * Image view showing a logo drawable that switches between a default and an inverted resource, and
 * that sets its own gravity and margins. It starts with the default logo. Each layout method reads
 * the current params, edits them in place and sets them back so a layout pass picks up the change.
 * It therefore needs layout params to exist, and the gravity methods need FrameLayout params.
 */
package com.obsatro.online.sdk.map.ui.logo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.GravityCompat;

import androidx.core.content.ContextCompat;
import com.obsatro.online.sdk.common.internal.Logger4;
import com.obsatro.online.sdk.map.ui.R;

class BasicLogoView extends AppCompatImageView implements LogoView {

    /**
     * The only constructor takes attributes; it sets the same drawable as applyDefaultLogo.
     */
    public BasicLogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.ic_logo);
    }

    @Override
    public final void applyDefaultLogo() {
        Logger4.logTree.d("applyDefaultLogo()");
        setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_logo));
    }

    @Override
    public final void applyInvertedLogo() {
        Logger4.logTree.d("applyInvertedLogo()");
        setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_logo_inverted));
    }

    @Override
    public final void restoreDefaultGravity() {
        Logger4.logTree.d("restoreDefaultGravity()");
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        // Default placement is bottom and start: left in left-to-right layouts, right in
        // right-to-left ones.
        layoutParams.gravity = Gravity.BOTTOM | GravityCompat.START;

        setLayoutParams(layoutParams);
    }

    @Override
    public final void restoreDefaultMargins() {
        Logger4.logTree.d("restoreDefaultMargins()");
        // One dimension applied to all four sides.
        int margins = getContext().getResources().getDimensionPixelSize(R.dimen.offset_small);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        layoutParams.setMargins(margins, margins, margins, margins);

        setLayoutParams(layoutParams);
    }

    @Override
    public final void setGravity(int gravity) {
        Logger4.logTree.d("setGravity(%d)", gravity);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        layoutParams.gravity = gravity;

        setLayoutParams(layoutParams);
    }

    @Override
    public final void setMargins(int left, int top, int right, int bottom) {
        Logger4.logTree.d("applyLogoMargins(%d, %d, %d, %d)", left, top, right, bottom);
        // Unlike the gravity methods, this needs only margin-capable params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        layoutParams.setMargins(left, top, right, bottom);

        setLayoutParams(layoutParams);
    }
}
