package com.obsatro.online.sdk.map.ui.copyrights;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.core.content.ContextCompat;
import com.obsatro.online.sdk.map.ui.R;

@Keep
class BasicCopyrightsView extends AppCompatTextView implements CopyrightsView {

    public BasicCopyrightsView(Context context) {
        super(context);
    }

    public BasicCopyrightsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasicCopyrightsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applyDefaultColor() {
        // Default is fully opaque black; applyInvertedColor swaps to fully opaque white.
        int blackColor = ContextCompat.getColor(getContext(), R.color.black_fully_opaque);
        setTextColor(blackColor);
    }

    @Override
    public void applyInvertedColor() {
        int whiteColor = ContextCompat.getColor(getContext(), R.color.white_fully_opaque);
        setTextColor(whiteColor);
    }
}
