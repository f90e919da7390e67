// Stand-in for the innovattic range seek bar (com.innovattic.rangeseekbar.RangeSeekBar, not served
// here), with the members the app calls: a bar with two thumbs on 0..100 that keeps their values
// in order and the selected track's colour; a finger moves the nearer thumb to its place along the
// bar and tells the listener (grabbed, each change, let go). Values set in code tell no listener.
package com.innovattic.rangeseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    /**
     * The listener: a() when a thumb is grabbed, b() when it is let go, c(min, max) on each change.
     */
    public interface a {
        void a();

        void b();

        void c(int minThumbValue, int maxThumbValue);
    }

    /**
     * The same listener under the library's own names (the comparator's time bar).
     */
    public interface SeekBarChangeListener {
        void onStartedSeeking();

        void onStoppedSeeking();

        void onValueChanged(int minThumbValue, int maxThumbValue);
    }

    private int minThumbValue = 0;
    private int maxThumbValue = 100;
    private int trackSelectedColor;
    private a listener;
    private SeekBarChangeListener seekBarChangeListener;

    public RangeSeekBar(Context context) {
        super(context);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getMinThumbValue() {
        return minThumbValue;
    }

    public int getMaxThumbValue() {
        return maxThumbValue;
    }

    public void setMinThumbValue(int value) {
        minThumbValue = Math.max(0, Math.min(value, maxThumbValue));
        invalidate();
    }

    public void setMaxThumbValue(int value) {
        maxThumbValue = Math.min(100, Math.max(value, minThumbValue));
        invalidate();
    }

    public void setSeekBarChangeListener(a listener) {
        this.listener = listener;
    }

    public SeekBarChangeListener getSeekBarChangeListener() {
        return seekBarChangeListener;
    }

    public void setSeekBarChangeListener(SeekBarChangeListener listener) {
        seekBarChangeListener = listener;
    }

    public void setTrackSelectedColor(int color) {
        trackSelectedColor = color;
        invalidate();
    }

    public int getTrackSelectedColor() {
        return trackSelectedColor;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getWidth() == 0) {
            return false;
        }
        int value = Math.round(Math.max(0f, Math.min(1f, event.getX() / getWidth())) * 100);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) listener.a();
                if (seekBarChangeListener != null) seekBarChangeListener.onStartedSeeking();
                // falls through: the thumb goes where the finger lands
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(value - minThumbValue) < Math.abs(value - maxThumbValue)) {
                    setMinThumbValue(value);
                } else {
                    setMaxThumbValue(value);
                }
                if (listener != null) listener.c(minThumbValue, maxThumbValue);
                if (seekBarChangeListener != null) seekBarChangeListener.onValueChanged(minThumbValue, maxThumbValue);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.b();
                if (seekBarChangeListener != null) seekBarChangeListener.onStoppedSeeking();
                return true;
            default:
                return true;
        }
    }
}
