/*
 * An open base class that keeps the Context it is constructed with, for its subclasses to use.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Context

open class BaseContextHelper(val context: Context)
