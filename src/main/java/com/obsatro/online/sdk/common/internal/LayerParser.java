/*
 * Reads one transform block of an animation layer from JSON into a LayerData, using short keys for
 * anchor, position, scale, rotation, opacity, start and end opacity and two skew values. The
 * reader may sit on an enclosing object or directly on its fields. Each recognised key is handed
 * to KeyframeParser or UserResolver along with the shared composition, and unknown keys are
 * skipped. After reading, properties that are absent or hold only their neutral value are set to
 * null before LayerData is built.
 */
package com.obsatro.online.sdk.common.internal;

import android.graphics.PointF;

public final class LayerParser {
    /**
     * The index of each key in this list is the case number selectName returns in the parse loop,
     * so reordering the list changes which parser handles which key; "rz" and "r" both end up in
     * the rotation case.
     */
    public static JsonReader.Options layerKeys = JsonReader.Options.of("a", "p", "s", "rz", "r", "o", "so", "eo", "sk", "sa");
    public static JsonReader.Options valueKey = JsonReader.Options.of("k");

    public static LayerData parse(JsonReader reader, AnimationComposition composition) throws ParseException {
        boolean wrapped;
        // When peek reports token 3, the layer is wrapped in an object that is opened here and
        // closed after the loop.
        if (reader.peek() == 3) {
            wrapped = true;
        } else {
            wrapped = false;
        }

        if (wrapped) {
            reader.beginObject();
        }

        AnimatableScaleValue scale = null;
        AnimatableFloatValue rotation = null;
        AnimatableFloatValue skew = null;
        KeyframeSource position = null;
        PathKeyframeList anchor = null;
        AnimatableScaleValue opacity = null;
        AnimatableFloatValue startOpacity = null;
        AnimatableFloatValue endOpacity = null;
        AnimatableFloatValue skewAngle = null;

        while(reader.hasNext()) {
            switch(reader.selectName(layerKeys)) {
                case 0:
                    // The anchor is nested one level deeper, under key "k"; other keys inside are
                    // skipped, and a repeated "k" overwrites the earlier result.
                    reader.beginObject();

                    while(reader.hasNext()) {
                        if (reader.selectName(valueKey) != 0) {
                            reader.skipName();
                            reader.skipValue();
                        } else {
                            anchor = KeyframeParser.parse(reader, composition);
                        }
                    }

                    reader.endObject();
                    break;
                case 1:
                    position = KeyframeParser.parseSource(reader, composition);
                    break;
                case 2:
                    scale = new AnimatableScaleValue(UserResolver.parseKeyframes(reader, composition, Exceptions.FLOAT_WITHOUT_JSON_ARRAY_PARSER), 4);
                    break;
                case 3:
                    // There is no break here: after the warning, the value falls through and is
                    // parsed as rotation.
                    composition.addWarning("Lottie doesn't support 3D layers.");
                case 4:
                    rotation = UserResolver.parseAnimatableFloat(reader, composition, false);
                    // When rotation has no keyframes, it gets one that starts at 0 and runs to the
                    // composition's end frame, and a first keyframe without a start value is
                    // replaced the same way, so the neutral check below can read
                    // keyframes.get(0).startValue.
                    if ((rotation.keyframes).isEmpty()) {
                        (rotation.keyframes).add(new Keyframe<>(composition, 0.0F, 0.0F, null, 0.0F, composition.endFrame));
                    } else if ((rotation.keyframes).get(0).startValue == null) {
                        (rotation.keyframes).set(0, new Keyframe<>(composition, (Float) 0.0F, (Float) 0.0F, null, 0.0F, composition.endFrame));
                    }
                    break;
                case 5:
                    opacity = UserResolver.parseOpacity(reader, composition);
                    break;
                case 6:
                    startOpacity = UserResolver.parseAnimatableFloat(reader, composition, false);
                    break;
                case 7:
                    endOpacity = UserResolver.parseAnimatableFloat(reader, composition, false);
                    break;
                case 8:
                    skew = UserResolver.parseAnimatableFloat(reader, composition, false);
                    break;
                case 9:
                    skewAngle = UserResolver.parseAnimatableFloat(reader, composition, false);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }

        if (wrapped) {
            reader.endObject();
        }

        // Values that are missing or hold only their default are dropped
        boolean isDefault;
        if (anchor == null || anchor.isEmpty() && ((PointF) anchor.keyframes.get(0).startValue).equals(0.0F, 0.0F)) {
            isDefault = true;
        } else {
            isDefault = false;
        }

        if (isDefault) {
            anchor = null;
        }

        // A ShapeKeyframeSource position is never dropped; any other position is dropped only when
        // isEmpty() holds and its first keyframe starts at (0, 0).
        if (position == null || !(position instanceof ShapeKeyframeSource) && position.isEmpty()
                && ((PointF) position.getKeyframes().get(0).startValue).equals(0.0F, 0.0F)) {
            isDefault = true;
        } else {
            isDefault = false;
        }

        if (isDefault) {
            position = null;
        }

        // For example, a rotation whose isEmpty() is true and whose first keyframe starts at 0
        // becomes null, while one that starts at 45 is kept.
        if (rotation == null || rotation.isEmpty() && (rotation.keyframes).get(0).startValue == 0.0f) {
            isDefault = true;
        } else {
            isDefault = false;
        }

        if (isDefault) {
            rotation = null;
        }

        // The neutral value of scale is 1 on both axes: with isEmpty() true, a first keyframe of
        // (1, 1) is dropped, while (1, 0.5) is kept.
        if (scale != null) {
            if (scale.isEmpty()) {
                Keyframe<ScaleXY> firstKeyframe = (Keyframe<ScaleXY>) (scale.keyframes).get(0);
                ScaleXY firstScale = firstKeyframe.startValue;
                isDefault = firstScale.scaleX == 1.0f && firstScale.scaleY == 1.0f;
            } else {
                isDefault = false;
            }
        } else {
            isDefault = true;
        }

        if (isDefault) {
            scale = null;
        }

        if (skew == null || skew.isEmpty() && skew.keyframes.get(0).startValue == 0.0f) {
            isDefault = true;
        } else {
            isDefault = false;
        }

        if (isDefault) {
            skew = null;
        }

        if (skewAngle == null || skewAngle.isEmpty() && skewAngle.keyframes.get(0).startValue == 0.0f) {
            isDefault = true;
        } else {
            isDefault = false;
        }

        if (isDefault) {
            skewAngle = null;
        }

        // Opacity and the start and end opacity values get no neutral check and are passed through
        // as parsed, possibly null.
        return new LayerData(anchor, position, scale, rotation, opacity, startOpacity, endOpacity, skew, skewAngle);
    }
}
