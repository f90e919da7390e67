/*
 * A singleton object that inherits everything from AbstractSupplier and declares no members.
 */
package com.obsatro.online.sdk.common.internal

object EmptyList2 : AbstractSupplier()
