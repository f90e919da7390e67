/*
 * Finds, from a tree's root, the element matching the definition's lookup key.
 */
package com.obsatro.online.sdk.common.internal

class ModuleLookupFunction(
    val definition: ScopeDefinition
) : FunctionBase(1), SingleArgFunction<ElementTree, Any?> {

    override fun invoke(module: ElementTree): Any? = module.root.findByKey(definition.lookupKey())

}
