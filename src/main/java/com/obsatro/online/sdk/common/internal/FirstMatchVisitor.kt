/*
 * Scans candidates until the first one passing predicate is stored in the shared holder, after
 * which shouldContinue returns false and result returns that candidate, or null if none matched.
 */
package com.obsatro.online.sdk.common.internal

class FirstMatchVisitor(
    val holder: MatchHolder<Candidate>,
    val predicate: (Candidate) -> Boolean
) : Traversal.ScanBase<Candidate, Candidate?>() {
    override fun visit(candidate: Candidate) {
        if (holder.value == null && predicate(candidate)) {
            holder.value = candidate
        }
    }

    override fun shouldContinue(candidate: Candidate): Boolean {
        return holder.value == null
    }

    override fun result(): Candidate? {
        return holder.value
    }
}
