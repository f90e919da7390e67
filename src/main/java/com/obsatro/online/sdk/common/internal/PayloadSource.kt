package com.obsatro.online.sdk.common.internal

/** Something that carries a payload, which may be null; PayloadExtractor reads it. */
interface PayloadSource {
    val payload: Any?
}
