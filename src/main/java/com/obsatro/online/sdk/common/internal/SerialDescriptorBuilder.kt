/*
 * Collects a descriptor's elements in parallel lists, where position i in each list describes
 * element i. addElement rejects a duplicate name with IllegalArgumentException through
 * elementNameSet before it touches any list, so the lists always stay the same length.
 */
package com.obsatro.online.sdk.common.internal

class SerialDescriptorBuilder(serialName: String) {
    var annotations: List<Annotation> = emptyList()
    val elementNames: ArrayList<String> = ArrayList()
    val elementNameSet: HashSet<String> = HashSet()
    val elementDescriptors: ArrayList<ElementDescriptor> = ArrayList()
    val elementAnnotations: ArrayList<List<Annotation>> = ArrayList()
    val elementOptionals: ArrayList<Boolean> = ArrayList()

    companion object {
        // Registers a required element without annotations.
        @JvmStatic
        fun addElement(builder: SerialDescriptorBuilder, elementName: String, descriptor: ElementDescriptor) {
            require(builder.elementNameSet.add(elementName)) { "Element with name '$elementName' is already registered" }
            builder.elementNames.add(elementName)
            builder.elementDescriptors.add(descriptor)
            builder.elementAnnotations.add(emptyList())
            builder.elementOptionals.add(false)
        }
    }
}
