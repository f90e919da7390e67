/*
 * Specializes LockFreeQueue for Item elements and adds no members of its own.
 */
package com.obsatro.online.sdk.common.internal

class ItemAdapter2 : LockFreeQueue<Item>() {
}
