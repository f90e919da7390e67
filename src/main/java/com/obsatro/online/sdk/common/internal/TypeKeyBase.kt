/*
 * Base for type keys whose equality and hash depend on the classifier. Keys with error or local
 * classifiers are equal only to themselves and hash by identity. All other keys hash by fully
 * qualified name, and the final equality check is left to matchesType.
 */
package com.obsatro.online.sdk.common.internal

abstract class TypeKeyBase : TypeKey {
    /**
     * Zero means not yet computed. A real hash of zero is therefore recomputed on each call, with
     * the same result.
     */
    private var hashCache = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TypeKey) return false
        // Cheap rejection before the parameter and classifier checks. It relies on equal keys
        // producing equal hashes.
        if (other.hashCode() != hashCode()) return false

        if (other.parameters.size != this.parameters.size) return false

        val ownClassifier = this.classifier()
        // A key without a classifier is unequal to this one.
        val otherClassifier = other.classifier() ?: return false

        // Only comparable classifiers can be equal
        if (!isComparableType(ownClassifier) || !isComparableType(otherClassifier)) {
            return false
        }

        return matchesType(otherClassifier)
    }

    override fun hashCode(): Int {
        if (hashCache != 0) return hashCache

        var result: Int = 0

        val ownClassifier = this.classifier()

        // Comparable classifiers hash by their name, the others by identity
        if (isComparableType(ownClassifier)) {
            val fqName = ClassifierUtils.fqNameOf(ownClassifier)
            result = fqName.hashCode()
        } else {
            // Identity hashing keeps non-comparable keys apart in hash-based collections, matching
            // equals, which treats them as equal only to themselves.
            result = System.identityHashCode(this)
        }
        hashCache = result
        return result
    }

    abstract override fun classifier(): Classifier

    fun isComparableType(classifier: Classifier): Boolean {
        return !ErrorTypes.isError(classifier) && !ClassifierUtils.isLocal(classifier)
    }

    abstract fun matchesType(other: Classifier): Boolean
}
