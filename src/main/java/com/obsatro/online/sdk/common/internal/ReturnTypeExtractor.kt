package com.obsatro.online.sdk.common.internal

/**
 * Returns the return type of a function descriptor.
 */
internal object ReturnTypeExtractor : (FunctionDescriptor) -> KotlinType {
  /**
   * Throws if the descriptor has no return type.
   */
  override fun invoke(descriptor: FunctionDescriptor): KotlinType = descriptor.returnType!!
}
