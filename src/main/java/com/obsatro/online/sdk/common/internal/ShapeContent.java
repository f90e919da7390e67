/*
 * Supplies the path for one animated shape and caches it until the shape animation or an attached
 * trim changes. The constructor registers the animation with the host layer and listens for its
 * updates, while setContents collects mode-1 trims from the sibling contents. getPath rebuilds the
 * path from the animation's current value, applies the collected trims and marks it valid;
 * onValueChanged clears that mark and asks the callback to redraw.
 */
package com.obsatro.online.sdk.common.internal;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ShapeContent implements PathSource, KeyframeSet.Listener {
    public final Path path = new Path();
    public final boolean hidden;
    public final ShapeDrawableHost callback;
    public final KeyframeSet<?, Path> animation;
    public boolean valid;
    public PathKeyframeList pathBuilder = new PathKeyframeList(1);

    @Override
    public final void onValueChanged() {
        valid = false;
        callback.invalidateSelf();
    }

    public ShapeContent(ShapeDrawableHost callback, LayerBase host, ShapeData data) {
        Objects.requireNonNull(data);
        hidden = data.hidden;
        this.callback = callback;
        animation = data.shape.createAnimation();
        host.addAnimation(animation);
        animation.addUpdateListener(this);
    }

    @Override
    public final void setContents(List<RenderLayer> contents, List<RenderLayer> otherContents) {
        // contents is cast to ArrayList, so a list of any other type throws ClassCastException.
        for (int i = 0; i < ((ArrayList) contents).size(); i++) {
            RenderLayer content = ((ArrayList<RenderLayer>) contents).get(i);
            if (content instanceof PathTrimmer) {
                PathTrimmer trimPath = (PathTrimmer) content;
                // Only trims of mode 1 are applied to this path
                if (trimPath.mode == 1) {
                    pathBuilder.add(trimPath);
                    trimPath.addListener(this);
                }
            }
        }
    }

    @Override
    public final Path getPath() {
        if (valid) {
            return path;
        }
        path.reset();
        // A hidden shape yields the reset, empty path and still counts as valid, so later calls do
        // not rebuild it.
        if (hidden) {
            valid = true;
            return path;
        }
        path.set(animation.getValue());
        path.setFillType(Path.FillType.EVEN_ODD);
        pathBuilder.applyToPath(path);
        valid = true;
        return path;
    }
}
