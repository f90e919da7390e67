/*
 * Declares ChargeMarker as a BaseMarker subtype that adds no members of its own.
 */
package com.obsatro.online.sdk.common.internal

interface  ChargeMarker: BaseMarker
