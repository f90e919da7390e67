package com.obsatro.online.sdk.common.internal

/**
 * The group a [NamedOption] belongs to once it is added; the option keeps it as its parent.
 */
class OptionGroup
