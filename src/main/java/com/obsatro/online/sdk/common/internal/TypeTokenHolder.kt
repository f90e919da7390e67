package com.obsatro.online.sdk.common.internal

class TypeTokenHolder {

    companion object {
        /**
         * The anonymous subclass keeps Any as a type argument; JvmField exposes it as a static
         * field.
         */
        @JvmField
        val TYPE_TOKEN = object : TypeTokens.TypeToken<Any>() {}
    }
}
