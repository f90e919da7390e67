package com.obsatro.online.sdk.common.internal;

/**
 * Five attribute indices, named as the sides of a box and a size.
 */
public interface LayoutBounds {
    int getLeft();

    int getTop();

    int getRight();

    int getBottom();

    int getSize();
}
