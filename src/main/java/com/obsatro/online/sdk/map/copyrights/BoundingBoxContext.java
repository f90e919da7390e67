package com.obsatro.online.sdk.map.copyrights;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.location.BoundingBox;

import java.io.Serializable;

@Keep
class BoundingBoxContext extends CopyrightsContext implements Serializable {

    private static final long serialVersionUID = -529849108229782706L;

    @Keep
    private BoundingBox boundingBox;

    public BoundingBoxContext(BoundingBox boundingBox) {
        this.boundingBox = boundingBox;
    }

    @Override
    public void accept(CopyrightsContextVisitor visitor) {
        // Calls the BoundingBoxContext overload, so a visitor can tell the contexts apart without
        // casts.
        visitor.visit(this);
    }

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }
}
