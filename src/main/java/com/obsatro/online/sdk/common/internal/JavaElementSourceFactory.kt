/*
 * Wraps a JavaElement as an ElementSource through a shared factory instance whose resolve casts
 * its argument to AbstractFilterScope.
 */
package com.obsatro.online.sdk.common.internal

class JavaElementSourceFactory : TypeResultResolver {
    /**
     * Passing any JavaElement that is not an AbstractFilterScope throws ClassCastException here.
     */
    override fun resolve(javaElement: JavaElement): ElementSource =
        JavaElementSource(javaElement as AbstractFilterScope)

    class JavaElementSource(override val javaElement: AbstractFilterScope) : ElementSource {
        override fun toString() = "${JavaElementSource::class.java.name}: $javaElement"
        // The wrapper holds no resources, so disposing it does nothing.
        override fun dispose() {}
    }

    companion object {
        @JvmField
        val INSTANCE = JavaElementSourceFactory()
    }
}
