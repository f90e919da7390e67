/*
 * Maps type parameters onto declarations. buildTypeArguments splits a type's parameter list into
 * consecutive slices, one per classifier, walking from the given classifier out through its
 * containing declarations. collectTypeParameters adds to a declaration's own parameters those
 * captured from enclosing callables and from the nearest enclosing class.
 */
package com.obsatro.online.sdk.common.internal

fun buildTypeArguments(
    type: AbstractTypeImpl,
    classifier: PaymentListSource?,
    i: Int,
): LoginWebViewBinding? {
    if (classifier != null &&
        !DescriptorUtils.isError(classifier)
    ) {
        // End of this classifier's slice: with 5 parameters, i = 0 and 2 items it is 2, so this
        // level takes parameters 0 and 1 and the recursion continues at index 2.
        val indexOfArgument = classifier.getItems().size + i
        // An incomplete classifier takes all remaining parameters and ends the chain, reporting
        // when its own count does not reach the end exactly.
        if (!classifier.isComplete()) {
            if (indexOfArgument != type.getParameters().size)
                ErrorReporting.report(classifier)
            return LoginWebViewBinding(
                classifier, type.getParameters().subList(i, type.getParameters().size), null
            )
        }
        val arguments = type.getParameters().subList(i, indexOfArgument)
        return LoginWebViewBinding(
            classifier, arguments,
            buildTypeArguments(type, classifier.getContainingDeclaration() as? PaymentListSource, indexOfArgument)
        )
    }
    return null
}

fun PaymentListSource.collectTypeParameters(): List<TypeParameterDescriptor> {
    val typeParameters = items
    if (!isComplete() && containingDeclaration !is CallableDescriptor) return typeParameters

    // Only the unbroken run of callable parents is used, stopping at the first parent that is not
    // callable.
    val typeParametersFromContext = SupertypeUtils.getParents(this).takeWhile(IsCallableDescriptorFilter)
        .filter(IsNotClassifierFilter).flatMap(TypeParametersMapper).toList()

    val classDescriptor = SupertypeUtils.getParents(this).firstOrNull { it is ClassDescriptor } as ClassDescriptor?
    val kClazzTypeParameters = classDescriptor?.typeConstructor?.parameters ?: emptyList()

    if (typeParametersFromContext.isEmpty() && kClazzTypeParameters.isEmpty())
        return items

    val capturedTypeParameters = (typeParametersFromContext + kClazzTypeParameters).map {
        TypeParameterWrapper(it, this@collectTypeParameters, typeParameters.size)
    }
    return typeParameters + capturedTypeParameters
}

object IsCallableDescriptorFilter : (DeclarationDescriptor) -> Boolean {
    override fun invoke(p1: DeclarationDescriptor) = p1 is CallableDescriptor
}

object IsNotClassifierFilter : (DeclarationDescriptor) -> Boolean {
    override fun invoke(p1: DeclarationDescriptor) = p1 !is ClassifierDescriptor
}

object TypeParametersMapper : (DeclarationDescriptor) -> Sequence<TypeParameterDescriptor> {
    override fun invoke(p1: DeclarationDescriptor) =
        (p1 as CallableDescriptor).typeParameters.asSequence()
}
