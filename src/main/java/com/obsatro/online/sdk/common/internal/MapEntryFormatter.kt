/*
 * Because this object implements the function type itself, one shared instance can be passed
 * wherever an entry-to-text lambda is expected.
 */
package com.obsatro.online.sdk.common.internal

/**
 * Formats a map entry as `key=value`, printing the contents of array values.
 */
internal object MapEntryFormatter : (Map.Entry<String, Any>) -> CharSequence {
    override fun invoke(entry: Map.Entry<String, Any>): CharSequence {
        val keyAlias: String = entry.key
        val actualValue: Any = entry.value
        // Each primitive array type needs its own branch for contentToString. Array<*> is not
        // printed deeply, so nested arrays still show their identities. For example, an IntArray
        // of 1 and 2 under key ids gives ids=[1, 2].
        val actualValueStr = when (actualValue) {
            is BooleanArray -> actualValue.contentToString()
            is CharArray -> actualValue.contentToString()
            is ByteArray -> actualValue.contentToString()
            is ShortArray -> actualValue.contentToString()
            is IntArray -> actualValue.contentToString()
            is FloatArray -> actualValue.contentToString()
            is LongArray -> actualValue.contentToString()
            is DoubleArray -> actualValue.contentToString()
            is Array<*> -> actualValue.contentToString()
            else -> actualValue.toString()
        }
        return "$keyAlias=$actualValueStr"
    }
}
