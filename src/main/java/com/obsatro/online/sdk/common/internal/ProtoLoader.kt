/*
 * Defines a hook that loads from a ProtoMessage with a name resolver, type table and type
 * deserializer, plus a shared default that does nothing.
 */
package com.obsatro.online.sdk.common.internal

interface ProtoLoader {
    fun load(
        proto: ProtoMessage,
        nameResolver: NameResolver?,
        typeTable: TypeTable,
        typeDeserializer: TypeDeserializer
    )

    object Defaults{
        // JvmField exposes this as a static field to Java; its load ignores every argument.
        @JvmField
        val emptyLoader : ProtoLoader = object : ProtoLoader {
            override fun load(
                proto: ProtoMessage,
                nameResolver: NameResolver?,
                typeTable: TypeTable,
                typeDeserializer: TypeDeserializer
            ) {
            }
        }
    }
}
