package com.obsatro.online.sdk.common.internal

/**
 * Data describing a single class.
 *
 * @property nameResolver resolves names used in this class
 * @property classProto underlying class protocol buffer
 * @property metadataVersion version of the metadata the class was read from
 * @property sourceElement original source element of this class
 */
internal data class ClassData(
    val nameResolver: IndexedStringTable,
    val classProto: ClassProto,
    val metadataVersion: VersionInfo,
    val sourceElement: Reporter,
)
