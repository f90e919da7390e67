/*
 * Contract for a native-backed chevron position indicator, through which position, bearing,
 * dimming, visibility, accuracy radius and animation options are set. AnimationOptions carries a
 * single flag, corner rounding, and can be made directly or through its builder.
 */
package com.obsatro.online.sdk.map;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.jni.NativeObject;

public interface Chevron extends NativeObject {

    void setPosition(ChevronPosition chevronPosition);

    ChevronPosition getPosition();

    void setDimmed(boolean dimmed);

    boolean isDimmed();

    void setAccuracyRadiusEnabled(boolean accuracyRadiusEnabled);

    void hide();

    void setBearing(final double bearing);

    void show();

    void updateAnimationOptions(final AnimationOptions animationOptions);

    class AnimationOptions {

        public boolean cornerRoundingEnabled;

        public AnimationOptions() {
            // The no-argument constructor turns corner rounding on. The builder differs: its field
            // starts false.
            cornerRoundingEnabled = true;
        }

        public AnimationOptions(boolean cornerRoundingEnabled) {
            this.cornerRoundingEnabled = cornerRoundingEnabled;
        }

        public boolean isCornerRoundingEnabled() {
            return cornerRoundingEnabled;
        }

        public static AnimationOptionsBuilder builder() {

            return new AnimationOptionsBuilder();
        }


        @Keep
        public static class AnimationOptionsBuilder {
            /**
             * Starts false, so builder().build() without a call to cornerRoundingEnabled gives
             * rounding off.
             */
            private boolean cornerRoundingEnabled;

            public AnimationOptionsBuilder() {
            }

            public AnimationOptions.AnimationOptionsBuilder cornerRoundingEnabled(boolean cornerRoundingEnabled) {
                this.cornerRoundingEnabled = cornerRoundingEnabled;
                return this;
            }

            /**
             * Each call creates a new AnimationOptions, so one builder can produce several.
             */
            public AnimationOptions build() {
                return new AnimationOptions(cornerRoundingEnabled);
            }

            @Override
            public String toString() {
                return "AnimationOptionsBuilder{" +
                        "cornerRoundingEnabled=" + cornerRoundingEnabled +
                        '}';
            }

        }
    }
}
