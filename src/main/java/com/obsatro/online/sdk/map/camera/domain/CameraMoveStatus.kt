/*
 * Lists four camera move states: IDLE, ONGOING, FINISHED and CANCELED.
 */
package com.obsatro.online.sdk.map.camera.domain

enum class CameraMoveStatus{
        IDLE,
    ONGOING,
    FINISHED,
    CANCELED
}
