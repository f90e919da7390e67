/*
 * Stateless singleton camera event marking that a camera move finished.
 */
package com.obsatro.online.sdk.map.camera.domain

object CameraMoveFinished : CameraEvent()
