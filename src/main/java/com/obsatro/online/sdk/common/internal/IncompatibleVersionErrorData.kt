/*
 * Holds the actual and expected versions of a mismatch, with file path and class id.
 */
package com.obsatro.online.sdk.common.internal

data class IncompatibleVersionErrorData<out T>(val actualVersion: T, val expectedVersion: T, val filePath: String, val classId: ClassId)
