/*
 * Read contract for a tree of scopes: each node has a root scope and child trees, and supports
 * lookups, evaluation and name queries filtered by a predicate.
 */
package com.obsatro.online.sdk.common.internal

interface ElementTree: Descriptor {

    val root: ScopeDefinition

    val children: List<ElementTree>

    fun lookup(fqName: FqName): ChargerCollection?

    fun contains(other: ElementTree): Boolean

    fun <T> evaluate(item: NamedValue2): T

    fun query(fqName: FqName, predicate: SingleArgFunction<ShortName, Boolean>): Collection<FqName>
}
