/*
 * Combines the AnnotationOwner and StatusCallbacks contracts into one internal interface type.
 */
package com.obsatro.online.sdk.common.internal

internal interface CombinedStatusCallbacks : AnnotationOwner, StatusCallbacks
