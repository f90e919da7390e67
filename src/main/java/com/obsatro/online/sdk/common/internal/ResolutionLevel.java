/*
 * Defines four fixed levels, each pairing an id with a sample rate, a frame size and a codec, plus
 * a map that resolves an id back to its level.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.HashMap;

public final class ResolutionLevel
{
    public ResolutionLevel(int id, int sampleRate, int frameSize, Digest codec)
    {
        this.id = id;
        // bufferBits is not a parameter; every level gets 32.
        this.bufferBits = 32;
        this.sampleRate = sampleRate;
        this.frameSize = frameSize;
        this.codec = codec;
    }

    public static ResolutionLevel forId(int id)
    {
        // Boxes id to an Integer that matches the autoboxed keys; an id outside 1 to 4 yields
        // null.
        return LEVELS.get(id);
    }

    public final int id;
    public final int bufferBits;
    public final int sampleRate;
    public final int frameSize;
    public final Digest codec;

    public static final ResolutionLevel LOW;
    public static final ResolutionLevel MEDIUM;
    public static final ResolutionLevel HIGH;
    public static final ResolutionLevel ULTRA;

    public static final HashMap<Object, ResolutionLevel> LEVELS;
    static
    {
        LOW = new ResolutionLevel(1, 1, 265, Digests.DEFAULT);
        MEDIUM = new ResolutionLevel(2, 2, 133, Digests.DEFAULT);
        HIGH = new ResolutionLevel(3, 4, 67, Digests.DEFAULT);
        ULTRA = new ResolutionLevel(4, 8, 34, Digests.DEFAULT);

        // The map is filled after the four levels are created, since it reads their ids.
        LEVELS = new HashMap<Object, ResolutionLevel>()
        {{
            put(LOW.id, LOW);
            put(MEDIUM.id, MEDIUM);
            put(HIGH.id, HIGH);
            put(ULTRA.id, ULTRA);
        }};
    }
}
