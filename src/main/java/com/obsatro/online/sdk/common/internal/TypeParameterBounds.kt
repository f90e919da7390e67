/*
 * A tree node that exposes a collection of upper bound types.
 */
package com.obsatro.online.sdk.common.internal

interface TypeParameterBounds : TreeNode {

    val upperBounds: Collection<BoundType>
}
