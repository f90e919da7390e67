/*
 * Abstract cursor over an items value with a movable position, where setPosition defaults to
 * advancing by one.
 */
package com.obsatro.online.sdk.common.internal

abstract class ItemsCursor<Array> {
     abstract val items: Array

     abstract val position: Int
     abstract fun setPosition(position: Int = this.position + 1)
}
