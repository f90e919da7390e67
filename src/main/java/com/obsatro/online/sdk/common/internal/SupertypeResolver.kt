/*
 * Gives a class's direct supertypes as graph neighbours, mapped through the resolver; supertypes
 * whose original declaration is not a class are skipped.
 */
package com.obsatro.online.sdk.common.internal

class SupertypeResolver<N : Any>(val resolver: ClassMapper) : GraphSearch.Neighbors {
	override fun neighbors(node: Any): Iterable<MappedClass> =
		(node as ClassDeclaration).typeConstructor().supertypes().mapNotNull { supertype: SimpleType ->
			(supertype.descriptor().declaration()?.original() as? ClassDeclaration)?.let { resolver.map(it) }
		}
}
