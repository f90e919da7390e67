/*
 * Adds a nullable description and a non-null display name to the inherited contracts.
 */
package com.obsatro.online.sdk.common.internal

interface NamedValue<V : Any?> : DeclarationContainer, Annotated, Classifier {
	val description: String?

	val displayName: String
}
