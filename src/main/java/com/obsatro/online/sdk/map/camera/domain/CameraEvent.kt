/*
 * Sealed base type; every camera event subclasses it within this package.
 */
package com.obsatro.online.sdk.map.camera.domain

sealed class CameraEvent
