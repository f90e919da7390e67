/*
 * Value object pairing an API key with a feature. Equality, hashing and the text form are all
 * built from those two fields.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.Arrays;

public final class KeyFeaturePair {
    public final ApiKey<?> key;
    public final Feature feature;

    public KeyFeaturePair(ApiKey apiKey, Feature feature) {
        this.key = apiKey;
        this.feature = feature;
    }

    public final boolean equals(Object obj) {
        if (obj != null && (obj instanceof KeyFeaturePair)) {
            KeyFeaturePair keyFeaturePair = (KeyFeaturePair) obj;
            // Two pairs are equal only when both the key and the feature match. Any object that is
            // not a KeyFeaturePair, including null, is unequal.
            if (ObjectHelper.equal(key, keyFeaturePair.key) && ObjectHelper.equal(feature, keyFeaturePair.feature)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal pairs produce equal hash
        // codes. Arrays.hashCode also accepts null elements.
        return Arrays.hashCode(new Object[]{key, feature});
    }

    public final String toString() {
        ObjectHelper.ToStringHelper helper = new ObjectHelper.ToStringHelper(this);
        helper.add("key", key);
        helper.add("feature", feature);
        return helper.toString();
    }
}
