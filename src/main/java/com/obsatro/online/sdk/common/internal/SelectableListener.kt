/*
 * Marker interface that adds nothing beyond BaseListener.
 */
package com.obsatro.online.sdk.common.internal

interface SelectableListener : BaseListener
