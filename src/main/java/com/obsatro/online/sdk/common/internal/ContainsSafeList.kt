/*
 * ArrayList of vn5 that also implements un5. The size argument is only the initial capacity, so a
 * new list is empty, and the four overrides forward straight to ArrayList.
 */
package com.obsatro.online.sdk.common.internal

import java.util.ArrayList

class ContainsSafeList(size: Int) : ArrayList<vn5>(size), un5 {

    override fun contains(element: vn5): Boolean = super.contains(element)
    override fun indexOf(element: vn5): Int = super.indexOf(element)
    override fun lastIndexOf(element: vn5): Int = super.lastIndexOf(element)
    override fun remove(element: vn5): Boolean = super.remove(element)
}
