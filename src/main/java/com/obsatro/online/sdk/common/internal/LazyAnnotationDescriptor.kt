/*
 * Describes an annotation whose type is resolved only on first access. source comes from the
 * source factory when an annotation is given and is NO_SOURCE otherwise. type is a lazy value from
 * the storage manager, computed by AnnotationTypeInit, which looks up fqName among the module's
 * built-in classes and takes its default type.
 */
package com.obsatro.online.sdk.common.internal

import com.obsatro.online.sdk.common.internal.FqName

open class LazyAnnotationDescriptor(
    c: EmptyViewBinding, annotation: JavaAnnotation?,
    override val fqName: FqName
) : TypedAnnotatedDeclaration, PossiblyExternalAnnotation {

    override val source: Reporter = annotation?.let {
        c.components.sourceFactory.source(it)
    } ?: Reporter.NO_SOURCE

    override val type: DescribedType by c.storageManager.createLazyValue(AnnotationTypeInit(c, this))

    val firstArgument: AnnotationArgument? = annotation?.arguments?.firstOrNull()

    init {
        annotation?.isIdeExternalAnnotation
    }

    override val isIdeAnnotationValue: Boolean = annotation?.isIdeExternalAnnotation == true

    override val allValueArguments: Map<ArgumentName, ConstantValue<*>>
        get() = emptyMap()

    class AnnotationTypeInit(val c: EmptyViewBinding, val owner: LazyAnnotationDescriptor) :
        AbstractLambda(0), () -> DescribedType {
        override fun invoke(): DescribedType =
            c.module.builtIns.getBuiltInClassByFqName(owner.fqName).defaultType
    }
}
