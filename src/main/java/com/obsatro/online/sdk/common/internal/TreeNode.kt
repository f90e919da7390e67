package com.obsatro.online.sdk.common.internal

/**
 * Extends Node with a kind, a name, a label, a leaf test and a list of child nodes.
 */
interface TreeNode : Node {
   fun getKind(): NodeKind

   fun getName(): String

   fun isLeaf(): Boolean

   fun getLabel(): String

   fun getChildren(): List<Node>
}
