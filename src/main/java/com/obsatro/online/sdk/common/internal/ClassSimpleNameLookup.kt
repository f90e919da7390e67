/*
 * Function value that returns Name.identifier of a class's simple name, or null when
 * Name.isValidIdentifier rejects it.
 */
package com.obsatro.online.sdk.common.internal

val ClassSimpleNameLookup = { cls: Class<*> ->
    cls.simpleName.takeIf { Name.isValidIdentifier(it) }?.let { Name.identifier(it) }
}
