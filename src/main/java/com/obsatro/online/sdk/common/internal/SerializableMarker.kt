/*
 * Declares no members, so implementing it only tags a type.
 */
package com.obsatro.online.sdk.common.internal

interface SerializableMarker
