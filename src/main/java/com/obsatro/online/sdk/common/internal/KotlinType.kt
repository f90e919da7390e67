/*
 * Declares an empty interface, usable only as a marker type.
 */
package com.obsatro.online.sdk.common.internal

interface KotlinType
