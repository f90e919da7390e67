/*
 * Sends touch events to a GestureDetectorCompat and passes each detected gesture on to the
 * BaseDispatcher's delegate, but only when isEventEnabled approves that gesture's code. The codes
 * are: scroll 0, single tap up 5, long press 6, fling 7, show press 8, down 9, double tap 10,
 * double tap event 11, single tap confirmed 12. A disabled gesture returns false from the boolean
 * callbacks and is dropped by the void ones. NoOpGestureListener implements every callback as a
 * no-op that returns false, so a delegate can extend it and override only what it needs.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.core.view.GestureDetectorCompat;

public final class GestureDispatcher extends BaseDispatcher<GestureDispatcher.GestureListener> {
    public final GestureDetectorCompat gestureDetector;
    public final GestureListener gestureListener;

    /**
     * One interface for both listener kinds lets a single object serve the detector.
     * GestureDetector enables double-tap detection when the listener it is given also implements
     * OnDoubleTapListener.
     */
    public interface GestureListener extends GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    }

    public GestureDispatcher(Context context, TouchListener touchListener) {
        super(context, touchListener);
        this.gestureListener = new GestureListener() {
            @Override // android.view.GestureDetector.OnGestureListener
            public final void onLongPress(MotionEvent motionEvent) {
                if (GestureDispatcher.this.isEventEnabled(6)) {
                    GestureDispatcher.this.delegate.onLongPress(motionEvent);
                }
            }

            @Override // android.view.GestureDetector.OnGestureListener
            public final void onShowPress(MotionEvent motionEvent) {
                if (GestureDispatcher.this.isEventEnabled(8)) {
                    GestureDispatcher.this.delegate.onShowPress(motionEvent);
                }
            }

            @Override // android.view.GestureDetector.OnDoubleTapListener
            public final boolean onDoubleTap(MotionEvent motionEvent) {
                // Because of &&, the delegate is not even called for a disabled code, so it never
                // sees the event.
                return GestureDispatcher.this.isEventEnabled(10) && GestureDispatcher.this.delegate.onDoubleTap(motionEvent);
            }

            @Override // android.view.GestureDetector.OnDoubleTapListener
            public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
                return GestureDispatcher.this.isEventEnabled(11) && GestureDispatcher.this.delegate.onDoubleTapEvent(motionEvent);
            }

            @Override // android.view.GestureDetector.OnGestureListener
            public final boolean onDown(MotionEvent motionEvent) {
                // The detector folds onDown's result into what it returns for ACTION_DOWN.
                // Disabling code 9 therefore lowers the value onTouchEvent reports for a down
                // event.
                return GestureDispatcher.this.isEventEnabled(9) && GestureDispatcher.this.delegate.onDown(motionEvent);
            }

            @Override // android.view.GestureDetector.OnGestureListener
            public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
                return GestureDispatcher.this.isEventEnabled(7) && GestureDispatcher.this.delegate.onFling(motionEvent, motionEvent2, f, f2);
            }

            @Override // android.view.GestureDetector.OnGestureListener
            public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
                return GestureDispatcher.this.isEventEnabled(0) && GestureDispatcher.this.delegate.onScroll(motionEvent, motionEvent2, f, f2);
            }

            @Override // android.view.GestureDetector.OnDoubleTapListener
            public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
                return GestureDispatcher.this.isEventEnabled(12) && GestureDispatcher.this.delegate.onSingleTapConfirmed(motionEvent);
            }

            @Override // android.view.GestureDetector.OnGestureListener
            public final boolean onSingleTapUp(MotionEvent motionEvent) {
                return GestureDispatcher.this.isEventEnabled(5) && GestureDispatcher.this.delegate.onSingleTapUp(motionEvent);
            }
        };
        // The detector is created after the listener field is set because it takes the listener.
        // GestureDetector creates a Handler, so this constructor needs a thread with a Looper.
        this.gestureDetector = new GestureDetectorCompat(context, this.gestureListener);
    }

    @Override // com.obsatro.online.sdk.common.internal.BaseDispatcher
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Every touch event goes through the detector, and the detector's answer is returned
        // as-is.
        return this.gestureDetector.onTouchEvent(motionEvent);
    }

    /**
     * A base class with nothing in it: void callbacks do nothing and boolean callbacks report the
     * event as not handled.
     */
    public static class NoOpGestureListener implements GestureListener {
        @Override // android.view.GestureDetector.OnGestureListener
        public void onLongPress(MotionEvent motionEvent) {
        }

        @Override // android.view.GestureDetector.OnGestureListener
        public void onShowPress(MotionEvent motionEvent) {
        }

        @Override // android.view.GestureDetector.OnGestureListener
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            return false;
        }

        @Override // android.view.GestureDetector.OnDoubleTapListener
        public boolean onDoubleTap(MotionEvent motionEvent) {
            return false;
        }

        @Override // android.view.GestureDetector.OnDoubleTapListener
        public boolean onDoubleTapEvent(MotionEvent motionEvent) {
            return false;
        }

        @Override // android.view.GestureDetector.OnDoubleTapListener
        public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            return false;
        }

        @Override // android.view.GestureDetector.OnGestureListener
        public boolean onDown(MotionEvent motionEvent) {
            return false;
        }

        @Override // android.view.GestureDetector.OnGestureListener
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
            return false;
        }

        @Override // android.view.GestureDetector.OnGestureListener
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
            return false;
        }
    }
}
