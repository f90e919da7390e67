/*
 * Declares an empty interface with no members at all.
 */
package com.obsatro.online.sdk.common.internal

interface Marker5
