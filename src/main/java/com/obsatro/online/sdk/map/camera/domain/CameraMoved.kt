/*
 * Stateless singleton camera event that carries no position, unlike CameraChanged.
 */
package com.obsatro.online.sdk.map.camera.domain

object CameraMoved : CameraEvent()
