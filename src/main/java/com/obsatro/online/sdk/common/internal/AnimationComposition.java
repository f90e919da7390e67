/*
 * Holds the parsed data of one loaded animation: frame range and rate, bounds, layers as a list
 * and by id, precompositions, image assets, fonts, glyphs and markers, plus warnings raised while
 * loading. Fields are public and filled from outside; the methods only read them, apart from
 * addWarning.
 */
package com.obsatro.online.sdk.common.internal;

import android.graphics.Rect;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class AnimationComposition {
    public final PerformanceTracker perfTracker = new PerformanceTracker();
    public final HashSet<String> warnings = new HashSet<>();
    public Rect bounds;
    public float startFrame;
    public float endFrame;
    public float frameRate;
    public boolean loaded;
    public LongKeyMap<AnimationLayer> layerMap;
    public Map<String, List<AnimationLayer>> precomps;
    public Map<String, ImageAsset> images;
    public Map<String, AnimationFont> fonts;
    public List<CompositionMarker> characters;
    public List<AnimationLayer> layers;
    public IntKeyMap<FontGlyph> fontGlyphs;

    public int sequenceId = 0;

    /**
     * Each call logs the warning, but the set keeps a repeated message only once.
     */
    public final void addWarning(String warning) {
        AnimationLogger.warning(warning);
        warnings.add(warning);
    }

    /**
     * Frames divided by the frame rate give seconds, and times 1000 give milliseconds, truncated
     * to a whole number by the long cast; frames 0 to 95 at 30 fps give 3166.67, which becomes
     * 3166.
     */
    public final float getDuration() {
        return (long) ((endFrame - startFrame) / frameRate * 1000.0F);
    }

    /**
     * Linear, case-insensitive search that returns the first match, or null when none matches.
     */
    public final CompositionMarker findCharacter(String name) {
        characters.size();
        for (int i = 0; i < characters.size(); i++) {
            CompositionMarker c = characters.get(i);
            // A trailing carriage return on the stored name is ignored when matching.
            boolean matches = c.name.equalsIgnoreCase(name)
                    || (c.name.endsWith("\r")
                            && c.name.substring(0, c.name.length() - 1).equalsIgnoreCase(name));
            if (matches) {
                return c;
            }
        }
        return null;
    }

    public final AnimationLayer layerForId(long id) {
        // Returns null for an unknown id.
        return layerMap.get(id, null);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LottieComposition:\n");
        for (AnimationLayer layer : layers) {
            sb.append(layer.describe("\t"));
        }
        return sb.toString();
    }
}
