/*
 * Stateless singleton camera event marking that a camera move started.
 */
package com.obsatro.online.sdk.map.camera.domain

object CameraMoveStarted : CameraEvent()
