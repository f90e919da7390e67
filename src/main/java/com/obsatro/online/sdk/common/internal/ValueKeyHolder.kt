/*
 * Holds one immutable key, and equality is by identity only.
 */
package com.obsatro.online.sdk.common.internal

class ValueKeyHolder(val key: String) {
}
