/*
 * Holds a mutable copy of a codec's config flags, label and hint plus the codec's own settings;
 * each field is read once at construction and can then be reassigned without touching the codec.
 */
package com.obsatro.online.sdk.common.internal

class ComponentConfigState(codec: JsonCodec) {
    var isEnabled = codec.config.isEnabled
    var isRequired = codec.config.isRequired
    var isReadOnly = codec.config.isReadOnly
    var isHidden = codec.config.isHidden
    var isOptional = codec.config.isOptional
    var isMultiline = codec.config.isMultiline
    var label =codec.config.label

    var isDefault =codec.config.isDefault
    var isSelected =codec.config.isSelected
    var hint = codec.config.hint
    var isLocked = codec.config.isLocked
    var isFocused =codec.config.isFocused
    var settings = codec.settings
}
