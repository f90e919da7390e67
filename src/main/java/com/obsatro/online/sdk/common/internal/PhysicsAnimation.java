package com.obsatro.online.sdk.common.internal;

/**
 * Physics-based motion of one value.
 */
public final class PhysicsAnimation {
    private PhysicsAnimation() {
    }

    /** Where the value is and how fast it moves at one moment. */
    public static final class MotionState {
        public float value;
        public float velocity;
    }
}
