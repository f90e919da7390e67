package com.obsatro.online.sdk.common.internal

import java.lang.annotation.Annotation

/**
 * Source element backed by a runtime annotation.
 */
class AnnotationWrapper(val annotation: Annotation) : Reporter {
    /**
     * Does nothing.
     */
    override fun report() {}
}
