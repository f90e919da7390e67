package com.obsatro.online.sdk.map.style.images;

/**
 * An image of the map style.
 */
public interface Image {
    String getId();

    int getWidth();

    int getHeight();

    int getChannels();

    long getNativeHandle();

    void dispose();
}
