package com.obsatro.online.sdk.common.internal;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;
import java.util.List;

/**
 * This interface is used to query {@link Keyframe} data.
 */
public interface KeyframeSource<K, A> {
    /**
     * Reports whether this source holds a single keyframe whose value does not change.
     */
    boolean isEmpty();

    BaseKeyframeAnimation<K, A> getKeyframe();

    /**
     * Get all the {@link Keyframe} of this {@link KeyframeSource}.
     */
    List<Keyframe<K>> getKeyframes();
}
