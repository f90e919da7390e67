package com.obsatro.online.sdk.common.internal

// kind 1 describes a LinkedHashMap, any other value a HashMap.
internal class MapSerializerDescriptor(
    keyDesc: ElementDescriptor,
    valueDesc: ElementDescriptor,
    kind: Int
) : MapDescriptorBase("kotlin.collections.".plus(if (kind == 1) "LinkedHashMap" else "HashMap"), keyDesc, valueDesc)
