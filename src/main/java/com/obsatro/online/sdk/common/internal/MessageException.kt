/*
 * Exception carrying a message, built as an UnknownFieldException with kind 1.
 */
package com.obsatro.online.sdk.common.internal

class MessageException(message: String, kind: Int) : UnknownFieldException(message, 1)
