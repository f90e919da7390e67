/*
 * Builds one abstract, public class descriptor with a single type parameter T that has IN
 * variance. The descriptor sits in a package fragment made from specialModule and
 * PackageNames.ROOT, and its name is the short name of CLASS_FQ_NAME. All setup runs inside apply,
 * so the object is fully configured before classDescriptor can be read.
 */
package com.obsatro.online.sdk.common.internal

object ClassDescriptorHolder {

    val classDescriptor =
        ClassDescriptorImpl(
            PackageFragmentImpl(specialModule, PackageNames.ROOT),
            PackageNames.CLASS_FQ_NAME.shortName(),
            StorageManager.DEFAULT
        ).apply {
            modality = Modality.ABSTRACT
            visibility = Visibilities.PUBLIC
            // T is created at index 0 and is owned by this descriptor.
            val param =
                TypeParameterDescriptorImpl.create(this, Variance.IN_VARIANCE, Name.identifier("T"), 0, StorageManager.DEFAULT)
            val parameters = listOf(param)
            // Type parameters may only be set once
            if (typeParameters != null) {
                throw IllegalStateException("Type parameters are already set for $name")
            }
            // The same ArrayList instance goes to both typeParameters and the type constructor, so
            // both see the one parameter.
            val typeParameterList = ArrayList(parameters)
            typeParameters = typeParameterList
            typeConstructor = SupertypeConstructor(this, typeParameterList, supertypes, storageManager)
            // Gives every member the class's default type (there are none here)
            for (descriptor in emptySet<MemberDescriptor>()) {
                (descriptor as CallableMemberDescriptor).addOverridden(defaultType)
            }
        }
}
