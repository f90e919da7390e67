/*
 * Function reference to Class.getComponentType: the element type for array classes, null
 * otherwise.
 */
package com.obsatro.online.sdk.common.internal

val ComponentTypeGetter = Class<*>::getComponentType
