/*
 * An open base class wrapping a nullable string value.
 */
package com.obsatro.online.sdk.common.internal

open class Identifier(val value: String?)
