/*
 * Stateless singleton camera event signalling that a camera move was canceled.
 */
package com.obsatro.online.sdk.map.camera.domain

object CameraMoveCanceled : CameraEvent()
