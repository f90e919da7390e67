/*
 * Decides whether an annotation is a type qualifier, directly or through a nickname annotation on
 * its class, and how strictly it is reported. Nickname lookups go through a function built by the
 * factory, which calls back into findNicknameAnnotation for the class's own annotations. Report
 * levels come from user settings first, then an override or the class's default-annotation
 * argument, then the configured default.
 */
package com.obsatro.online.sdk.common.internal

class TypeQualifierResolver(factory: StateFlowFactory, private val javaTypeEnhancementState: JavaTypeEnhancementState) {

    /**
     * The cast throws ClassCastException if the factory passed in is not a MemoizingFactory.
     */
    private val nicknameCache = (factory as MemoizingFactory).createMemoizedFunction(NicknameResolver(this))

    /**
     * Array arguments are flattened recursively; each enum entry contributes at most one target,
     * the first in declaration order accepted by predicate, and any other constant yields nothing.
     */
    fun extractTargets(argument: ConstantValue<*>?, predicate: (EnumEntryValue, QualifierApplicabilityType) -> Boolean): List<QualifierApplicabilityType> = when (argument) {
        is ArrayValue -> {
            val result = ArrayList<QualifierApplicabilityType>()
            argument.value.forEach { result.addAll(extractTargets(it, predicate)) }
            result
        }

        is EnumEntryValue -> {
            QualifierApplicabilityType.values()
                .firstOrNull { predicate(argument, it) }
                ?.let { listOf(it) } ?: emptyList()
        }

        else -> emptyList()
    }

    fun resolveReportLevel(annotationDescriptor: TypedAnnotatedDeclaration): ReportLevel {
        val resolvedReportLevel = findReportLevel(annotationDescriptor)
        return resolvedReportLevel ?: javaTypeEnhancementState.settings.defaultLevel
    }

    fun findReportLevel(annotationDescriptor: TypedAnnotatedDeclaration): ReportLevel? {
        val userReportLevel = javaTypeEnhancementState.settings.userLevels[annotationDescriptor.getContainingClass()]
        if (userReportLevel != null) return userReportLevel
        val classDescriptor = AnnotationUtils.classOf(annotationDescriptor) ?: return null
        val nicknameAnnotation = classDescriptor.annotations
            .findAnnotation(QualifierNames.TYPE_QUALIFIER_DEFAULT)
            ?: return null
        val enumEntryValue =
            nicknameAnnotation.getAnnotationArguments().values
                .firstOrNull() as? EnumEntryValue ?: return null
        // The override applies only once a default annotation with an enum first argument is
        // found; an unknown entry name without an override yields null.
        return javaTypeEnhancementState.settings.overrideLevel
            ?: when (enumEntryValue.enumEntryName.asString()) {
                "IGNORE" -> ReportLevel.IGNORE
                "STRICT" -> ReportLevel.STRICT
                "WARN" -> ReportLevel.WARN
                else -> null
            }
    }

    fun findNicknameAnnotation(annotationDescriptor: TypedAnnotatedDeclaration): TypedAnnotatedDeclaration? {
        if (javaTypeEnhancementState.settings.disabled) return null
        val classDescriptor = AnnotationUtils.classOf(annotationDescriptor) ?: return null
        if (QualifierNames.BUILT_IN_TYPE_QUALIFIERS.contains(AnnotationUtils.typeOf(classDescriptor)) ||
            classDescriptor.annotations.hasAnnotation(QualifierNames.TYPE_QUALIFIER_META)
        ) return annotationDescriptor
        return when (classDescriptor.kind) {
            // Only classes whose kind equals 5 are looked up as nicknames, through the
            // factory-built function.
            5 -> nicknameCache(classDescriptor)
            else -> null
        }
    }

    private class NicknameResolver(private val receiver: TypeQualifierResolver) : (ClassDescriptor) -> TypedAnnotatedDeclaration? {
        override fun invoke(classDescriptor: ClassDescriptor): TypedAnnotatedDeclaration? {
            if (!classDescriptor.annotations.hasAnnotation(QualifierNames.TYPE_QUALIFIER_NICKNAME)) return null
            // Returns the first of the nickname class's own annotations that resolves to a
            // qualifier, recursing through findNicknameAnnotation.
            return classDescriptor.annotations.firstNotNullOfOrNull(receiver::findNicknameAnnotation)
        }
    }

    class QualifierTargets(val annotation: TypedAnnotatedDeclaration, val flags: Int) {
        fun applicableTargets() = buildList {
            // Each target is tested against the bit at its ordinal, so flags = 1 allows only the
            // first declared target; results keep declaration order.
            for (target in QualifierApplicabilityType.values()) {
                // Bit 3 enables every target except type parameter bounds.
                val isAllowed = ((flags and (1 shl target.ordinal)) != 0) ||
                        ((flags and (1 shl 3)) != 0 && target != QualifierApplicabilityType.TYPE_PARAMETER_BOUNDS)
                if (isAllowed) add(target)
            }
        }
    }
}
