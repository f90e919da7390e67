/*
 * An abstract payment flow step that names its next step, or null, and decides whether it accepts
 * a method with the given configurations.
 */
package com.obsatro.online.sdk.common.internal

abstract class PaymentStep {
    abstract val descriptor: StepDescriptor
    abstract val label: String
    abstract fun getNextStep(): PaymentStep?
    abstract fun accepts(
        paymentMethod: PaymentMethodInfo,
        paymentMethodConfiguration: MethodConfiguration,
        componentConfig: ComponentSettings
    ): Boolean
    
    /**
     * This is final, so every subclass prints its descriptor's label rather than its own label
     * property.
     */
    final override fun toString(): String = descriptor.label
}
