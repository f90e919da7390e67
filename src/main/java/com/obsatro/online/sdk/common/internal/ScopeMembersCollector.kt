/*
 * Node handler for a depth-first walk over class descriptors that gathers members into the shared
 * result set. When a node other than ownerDescriptor has a NoOpMemberScope static scope,
 * collectorFunction's output for that scope is added and its subtree is skipped.
 */
package com.obsatro.online.sdk.common.internal

class ScopeMembersCollector(
    private val ownerDescriptor: ClassDescriptor,
    private val result: MutableSet<Any>,
    private val collectorFunction: (MemberScope) -> Collection<Any>,
) : DepthFirstSearch.NodeHandler<ClassDescriptor, Unit>() {
    override fun result() = Unit
    override fun beforeChildren(current: ClassDescriptor): Boolean {
        if (current !== ownerDescriptor) {
            val scope: MemberScope = current.staticScope
            if (scope is NoOpMemberScope<*>) {
                result.addAll(collectorFunction(scope))
                return false
            }
        }

        // Go on into this node's children unless its static scope was collected
        return true
    }
}
