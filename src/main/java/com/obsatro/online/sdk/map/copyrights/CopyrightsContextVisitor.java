/*
 * One overload per context subclass; each context's accept calls the overload for its own type.
 */
package com.obsatro.online.sdk.map.copyrights;

import androidx.annotation.Keep;

@Keep
interface CopyrightsContextVisitor {

    void visit(BoundingBoxContext boundingBoxContext);

    void visit(TileContext tileContext);

    void visit(WholeWorldContext wholeWorldContext);
}
