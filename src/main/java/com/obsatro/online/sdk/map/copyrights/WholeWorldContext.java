package com.obsatro.online.sdk.map.copyrights;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Context that covers the whole world and carries no fields.
 */
@Keep
class WholeWorldContext extends CopyrightsContext implements Serializable {

    @Override
    public void accept(CopyrightsContextVisitor visitor) {
        visitor.visit(this);
    }

    public WholeWorldContext() {
    }
}
