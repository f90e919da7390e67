package com.obsatro.online.sdk.map.copyrights;

/**
 * Copyrights of one map tile.
 */
class TileContext extends CopyrightsContext {
    @Override
    public void accept(CopyrightsContextVisitor visitor) {
        visitor.visit(this);
    }
}
