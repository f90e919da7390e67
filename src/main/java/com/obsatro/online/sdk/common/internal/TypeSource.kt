/*
 * Exposes a default type and a member scope, the latter typed as SimpleType.
 */
package com.obsatro.online.sdk.common.internal

interface TypeSource {
	val defaultType: AbstractTypeImpl

	val memberScope: SimpleType
}
