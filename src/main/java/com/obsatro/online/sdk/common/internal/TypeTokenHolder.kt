/*
 * Holds one shared Gson TypeToken for Any, exposed to Java as a static field.
 */
package com.obsatro.online.sdk.common.internal

import com.google.gson.reflect.TypeToken

class TypeTokenHolder {

    companion object {
        @JvmField
        val TYPE_TOKEN = object : TypeToken<Any>() {}
    }
}
